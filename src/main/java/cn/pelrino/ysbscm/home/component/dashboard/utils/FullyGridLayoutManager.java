/*
 * Grid layout manager with a fixed span count whose only change from GridLayoutManager is to
 * switch off vertical scrolling.
 */
package cn.pelrino.ysbscm.home.component.dashboard.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 嵌在滚动视图中的网格：不自己滚动，由外层滚动视图滚动，列表按全部条目的高度测量
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false leaves vertical drags to the enclosing scroll view.
        return false;
    }
}
