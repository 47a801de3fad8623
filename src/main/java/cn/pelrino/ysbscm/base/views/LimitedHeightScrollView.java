/*
 * A ScrollView whose measured height never exceeds a maximum, taken from an XML attribute or a
 * constructor argument and otherwise 360 px.
 */
package cn.pelrino.ysbscm.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import cn.pelrino.ysbscm.R;

public class LimitedHeightScrollView extends ScrollView {

    /**
     * Pixels, not dp.
     */
    private int maxHeight = 360;

    public LimitedHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray params = context.obtainStyledAttributes(attrs, R.styleable.LimitedHeightScrollView);
        // Reads the first attribute of the styleable as a pixel dimension, falling back to 360 px
        // when it is absent.
        maxHeight = params.getDimensionPixelOffset(0, 360);
        params.recycle();
    }

    public LimitedHeightScrollView(Context context, int height) {
        super(context);
        // Taken as raw pixels with no density conversion.
        this.maxHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度最多为maxHeight

        int height = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        // The parent's own height constraint is discarded, so the view is capped at maxHeight even
        // when the parent offered more or required an exact size.
        super.onMeasure(widthMeasureSpec, height);

    }
}
