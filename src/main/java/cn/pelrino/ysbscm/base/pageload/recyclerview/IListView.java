/*
 * Interface for a page that hosts a paged list: it supplies the adapter, RecyclerView and
 * pull-to-refresh layout, fetches one page at a time through getData, and receives start, success
 * and error callbacks tagged with a load-type code. The codes are grouped by phase: start is 1–3,
 * success is 10–12 and error is 20–22. Within each group they run in the same order: initial load,
 * pull-down refresh, load more.
 */
package cn.pelrino.ysbscm.base.pageload.recyclerview;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.base.views.RocketPullToRefreshFrameLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * description: 批量列表在页面Activity实现的接口
 */
public interface IListView<B> {
    @IntDef(value = {LOAD_TYPE_START_LOAD, LOAD_TYPE_START_PULL_DOWN_LOAD, LOAD_TYPE_START_MORE_LOAD
            , LOAD_TYPE_SUCCESS_LOAD, LOAD_TYPE_SUCCESS_PULL_DOWN_LOAD, LOAD_TYPE_SUCCESS_MORE_LOAD
            , LOAD_TYPE_ERROR_LOAD, LOAD_TYPE_ERROR_PULL_DOWN_LOAD, LOAD_TYPE_ERROR_MORE_LOAD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadType {
    }

    public static final int LOAD_TYPE_START_LOAD = 1; //开始加载数据
    public static final int LOAD_TYPE_START_PULL_DOWN_LOAD = 2; //开始下拉刷新
    public static final int LOAD_TYPE_START_MORE_LOAD = 3; //开始加载更多
    public static final int LOAD_TYPE_SUCCESS_LOAD = 10; //加载数据成功
    public static final int LOAD_TYPE_SUCCESS_PULL_DOWN_LOAD = 11; //下拉刷新成功
    public static final int LOAD_TYPE_SUCCESS_MORE_LOAD = 12; //加载更多成功
    public static final int LOAD_TYPE_ERROR_LOAD = 20; //加载数据失败
    public static final int LOAD_TYPE_ERROR_PULL_DOWN_LOAD = 21; //下拉刷新失败
    public static final int LOAD_TYPE_ERROR_MORE_LOAD = 22; //加载更多失败

    public BaseListAdapter getAdapter(); //在Activity中创建Adapter

    public RecyclerView getRecyclerView(); //获取列表对象

    public RocketPullToRefreshFrameLayout getPullRefreshLayout(); //获取刷新框架

    /**
     * The page and pageSize come from the caller, and the outcome is reported back through
     * onListener.
     */
    public void getData(int page, int pageSize, ListRefresh.OnLoadHandleListener onListener); //由Activity中网络请求获取数据

    /**
     * Lint is the only check on the type argument, so any int can still arrive at runtime.
     */
    public void startLoad(@LoadType int type); //开始加载数据

    public void successLoad(@LoadType int type); //加载成功

    public void errorLoad(@LoadType int type); //加载失败

}
