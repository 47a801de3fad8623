/*
 * Page transformer that shrinks pages and pulls them toward the centre the farther they sit from
 * the middle of their ViewPager. It works from pixel offsets measured from layout and scroll
 * position rather than from the position argument.
 */
package cn.pelrino.ysbscm.component.storecenter.widgets;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class CustPagerTransformer implements ViewPager.PageTransformer {

    //页面相对中心的偏移量换算为缩放比例的系数
    private static final float OFFSET_PERCENTAGE = 0.38f;
    //两边页面的最大平移偏移量(dp)
    private static final float DEFAULT_MAX_TRANSLATE_OFFSET_X = 180f;
    private int maxTranslateOffsetX;
    private ViewPager viewPager;

    public CustPagerTransformer(Context context) {
        this.maxTranslateOffsetX = dp2px(context, DEFAULT_MAX_TRANSLATE_OFFSET_X);
    }

    private int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (viewPager == null) {
            // The parent is looked up on the first call and then cached, so each instance keeps
            // following the first ViewPager it sees.
            viewPager = (ViewPager) page.getParent();
        }

        // Example: in a 1000px-wide pager, a page centred 1000px right of the viewport centre gets
        // offsetRate 0.38, scale 0.62 and a translation of -0.38 * 180dp, which pulls it inward.
        // Beyond about 2.63 widths the scale would not be positive, so the page is left untouched.
        float offsetX = page.getLeft() - viewPager.getScrollX() + page.getMeasuredWidth() / 2 - viewPager.getMeasuredWidth() / 2;
        float offsetRate = OFFSET_PERCENTAGE * offsetX / viewPager.getMeasuredWidth();
        float scaleFactor = 1 - Math.abs(offsetRate);

        if (scaleFactor > 0) {
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setTranslationX(-maxTranslateOffsetX * offsetRate);
        }
    }
}
