/*
 * Vertical linear layout manager whose only change is to report that it cannot scroll vertically,
 * leaving that to the enclosing view.
 */
package cn.pelrino.ysbscm.home.component.dashboard.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 嵌在滚动视图中的列表：不自己纵向滚动，由外层滚动视图滚动，列表按全部条目的高度测量
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
