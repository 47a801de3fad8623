/*
 * Maps each load-more footer state to a view inside one footer layout.
 */
package cn.pelrino.ysbscm.base.pageload.recyclerview;

import cn.pelrino.ysbscm.R;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

public final class CustomLoadMoreView extends LoadMoreView {


    @Override
    public int getLayoutId() {
        return R.layout.base_layout_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.base_layout_load_more_loading;
    }

    /**
     * This returns the same id as getLoadingViewId, so a failed load shows the loading view.
     */
    @Override
    protected int getLoadFailViewId() {
        return R.id.base_layout_load_more_loading;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.base_layout_load_end_view;
    }
}
