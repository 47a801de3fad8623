package cn.pelrino.ysbscm.component.storecenter.widgets;

import android.content.Context;
import android.content.res.Resources;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * ViewPager that acts as its own page transformer, so pages can be scaled and faded by their
 * distance from the centre page.
 */
public class PreviewViewPager extends ViewPager implements ViewPager.PageTransformer {
    public static final String TAG = "KKViewPager";

    private float MAX_SCALE = 0.8f;
    private float MIN_SCALE = 0.9f;
    private boolean animationEnabled = true;
    private boolean fadeEnabled = false;
    private float fadeFactor = 0.8f;
    private int mPageMargin;

    public PreviewViewPager(Context context) {
        this(context, null);
    }

    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // let neighbouring pages show inside the padding
        setClipChildren(false);
        setClipToPadding(false);
        setPageTransformer(false, this);
    }

    public int dp2px(Resources resources, int dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, resources.getDisplayMetrics());
        // Truncates rather than rounds: 3dp at density 1.5 gives 4.5, which becomes 4.
        return (int) px;
    }

    public void setAnimationEnabled(boolean enabled) {
        this.animationEnabled = enabled;
    }

    public void setFadeEnabled(boolean enabled) {
        this.fadeEnabled = enabled;
    }

    public void setFadeFactor(float value) {
        this.fadeFactor = value;
    }

    @Override
    public void setPageMargin(int marginPixels) {
        mPageMargin = marginPixels;
        // The margin becomes padding on all four sides instead of going to the superclass. With
        // clipping off, neighbouring pages show inside that padding.
        setPadding(mPageMargin, mPageMargin, mPageMargin, mPageMargin);
    }

    @Override
    public void transformPage(View page, float position) {
        // Pages beyond one page away get the floor values: scale 0.9 when animation is enabled and
        // alpha fadeFactor when fade is enabled, otherwise 1. The negated test also sends NaN here.
        if (position < -1 || !(position <= 1)) {
            page.setScaleY(animationEnabled ? MIN_SCALE : 1f);
            page.setAlpha(fadeEnabled ? fadeFactor : 1f);
        } else {
            // Scale is linear from 1.0 at the centre to 0.9 at ±1, for example 0.9 + 0.1 * (1 - 0.5)
            // = 0.95 at position 0.5; alpha runs likewise down to fadeFactor. This meets the outside
            // branch without a jump.
            float scaleValue = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            float alphaValue = fadeFactor + (1 - fadeFactor) * (1 - Math.abs(position));
            page.setScaleY(animationEnabled ? scaleValue : 1f);
            page.setAlpha(fadeEnabled ? alphaValue : 1f);
        }
    }
}
