/*
 * Base for quick-adapter lists. Every constructor calls init to install a CustomLoadMoreView as
 * the footer, and getLoadMoreView exposes that same instance so other code can read and set its
 * status.
 */
package cn.pelrino.ysbscm.base.pageload.recyclerview;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.List;

/**
 * T data
 * K BaseViewHolder
 */
public abstract class BaseListAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * This field is initialized after the super call and before init, so init always installs it.
     */
    private CustomLoadMoreView mCustomLoadMoreView = new CustomLoadMoreView();

    public BaseListAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        init();
    }

    private void init() {
        setLoadMoreView(mCustomLoadMoreView);
    }

    public LoadMoreView getLoadMoreView() {
        return mCustomLoadMoreView;
    }

    /**
     * The empty body means calls to this method never change the footer's state.
     */
    @Override
    public void notifyLoadMoreToLoading() {
    }

    public BaseListAdapter(@Nullable List<T> data) {
        super(data);
        init();
    }

    public BaseListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
        init();
    }
}
