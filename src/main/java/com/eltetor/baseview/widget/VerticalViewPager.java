/*
 * Turns ViewPager's horizontal paging into vertical paging. A page transformer stacks the pages
 * from top to bottom. Both touch entry points swap and rescale X and Y before ViewPager sees the
 * event, so vertical swipes drive the horizontal paging logic.
 */
package com.eltetor.baseview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 上下滑动翻页的 ViewPager：页面按纵向排列，触摸事件交换横纵坐标后交给 ViewPager 处理
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // 抵消横向排列，改为纵向排列
                page.setTranslationX(page.getWidth() * -position);
                // Moves each page down by its position in page heights, so position 1 sits one
                // screen below the current page.
                page.setTranslationY(position * page.getHeight());
            }
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Maps a point across the view's diagonal: Y scaled to the width becomes X, and X scaled to
     * the height becomes Y. For example, in a 400x800 view (100, 600) becomes (300, 200). It
     * changes the passed event itself and returns it.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        float newX = ev.getY() / height * width;
        float newY = ev.getX() / width * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping a second time restores the original coordinates, so children get the event
        // unchanged when it is not intercepted.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
