/*
 * Drives paged loading for a list screen: it asks IListView for one page at a time and feeds each
 * OnLoadHandleListener result into the view's BaseListAdapter. The constructor connects
 * pull-to-refresh to refreshData(true) and the adapter's load-more trigger to loadMore, or turns
 * them off. The two paths share mPage, mIsLoadMoreEnd and mIsLoadMoreError. The view is told the
 * stage through numeric codes: startLoad 1, 2 and 3 for initial load, pull refresh and load-more;
 * successLoad 10, 11 and 12; errorLoad 20, 21 and 22. onDestroy drops both references, so
 * callbacks that arrive later skip their adapter and view work.
 */
package cn.pelrino.ysbscm.base.pageload.recyclerview;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.pelrino.ysbscm.base.views.RocketPullToRefreshFrameLayout;
import cn.pelrino.ysbscm.libs.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ListRefresh<B> {

    private IListView<B> mRootView;
    private BaseListAdapter mAdapter;

    /**
     * Pages are 1-based, and mPage is the last page requested.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    private boolean mIsLoadMoreEnd = false;
    private boolean mIsLoadMoreError = false;


    public ListRefresh(@NonNull IListView<B> context) {
        this(context, true, true);
    }

    public ListRefresh(@NonNull IListView<B> context, boolean isLoading) {
        this(context, isLoading, true);
    }

    /**
     * Null-safe equality: true when both are null, the same object, or equal lists.
     */
    private static boolean isEquals(Object actual, Object expected) {
        return actual == expected || (actual != null && actual.equals(expected));
    }

    /**
     * For a failed pull refresh, this stops the refresh animation as failed, re-enables the
     * load-more that refreshData turned off, and re-marks the end if the restored state says the
     * list was finished. A failed initial load only reports code 20.
     */
    private void onErrorHandle(boolean isRefresh) {
        if (mAdapter != null && mRootView != null) {
            if (isRefresh) {
                if (mRootView.getPullRefreshLayout() != null) {
                    mRootView.getPullRefreshLayout().endRefresh(false);
                }
                mAdapter.setEnableLoadMore(true);
                if (mIsLoadMoreEnd) {
                    mAdapter.loadMoreEnd();
                }
                mRootView.errorLoad(21);
            } else {
                mRootView.errorLoad(20);
            }
        }
    }

    public BaseListAdapter getAdapter() {
        return mAdapter;
    }

    public int getPageSize() {
        return mPageSize;
    }

    protected void loadMore() {
        if (mIsLoadMoreEnd || mRootView == null) {
            return;
        }
        // After a failed load-more the page is not advanced, so the same page is asked for again.
        // For example, page 2 succeeds and page 3 fails; the next call requests 3 again, not 4.
        if (!mIsLoadMoreError) {
            mPage += 1;
        }
        mRootView.startLoad(3);
        mRootView.getData(mPage, mPageSize, new OnLoadHandleListener() {
            @Override
            public void onError(String errorMsg) {
                mIsLoadMoreError = true;
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showShort(errorMsg);
                }
                if (mAdapter != null) {
                    mAdapter.loadMoreFail();
                }
                if (mRootView != null) {
                    mRootView.errorLoad(22);
                }
            }

            @Override
            public void onSuccess(List list) {
                mIsLoadMoreError = false;
                if (mAdapter != null) {
                    if (list == null || list.isEmpty()) {
                        // A null or empty page marks the end, and later loadMore calls return
                        // early until refreshData clears the flag.
                        mIsLoadMoreEnd = true;
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.addData(list);
                        mAdapter.loadMoreComplete();
                    }
                }
                if (mRootView != null) {
                    mRootView.successLoad(12);
                }
            }
        });
    }

    public void onDestroy() {
        mAdapter = null;
        mRootView = null;
    }

    /**
     * isRefresh is true for pull-to-refresh and false for the initial or full reload; only the
     * refresh path restores old paging state on failure.
     */
    public void refreshData(boolean isRefresh) {
        if (mRootView == null) {
            return;
        }
        // Paging state is reset before the request, so an earlier end or failure does not block
        // load-more. A failed pull refresh keeps the old pages, so it puts the old state back.
        final int lastPage = mPage;
        final boolean lastLoadMoreEnd = mIsLoadMoreEnd;
        final boolean lastLoadMoreError = mIsLoadMoreError;
        mPage = 1;
        mIsLoadMoreError = false;
        mIsLoadMoreEnd = false;
        if (!isRefresh) {
            mRootView.startLoad(1);
        } else {
            mRootView.startLoad(2);
            // Load-more is switched off while a refresh is running so the two requests cannot
            // interleave; onErrorHandle or the success path turns it back on.
            mAdapter.setEnableLoadMore(false);
        }
        mRootView.getData(mPage, mPageSize, new OnLoadHandleListener() {
            @Override
            public void onError(String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showShort(errorMsg);
                }
                // A failed initial load keeps page 1 and the cleared flags, because there are no
                // older pages to fall back to.
                if (isRefresh) {
                    mPage = lastPage;
                    mIsLoadMoreEnd = lastLoadMoreEnd;
                    mIsLoadMoreError = lastLoadMoreError;
                }
                onErrorHandle(isRefresh);
            }

            @Override
            public void onSuccess(List list) {
                if (mAdapter != null) {
                    // If the source handed back the adapter's own list, clearing it first would
                    // also empty the data being copied, so it is reset as-is.
                    if (isEquals(list, mAdapter.getData())) {
                        mAdapter.setNewData(mAdapter.getData());
                    } else {
                        // Otherwise the adapter's backing list is reused: it is cleared and
                        // refilled, and a null result leaves it empty.
                        mAdapter.getData().clear();
                        if (list != null) {
                            mAdapter.getData().addAll(list);
                        }
                        mAdapter.setNewData(mAdapter.getData());
                    }
                    // BaseQuickAdapter turns load-more off when the new items do not fill the
                    // screen.
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                if (mRootView != null) {
                    if (isRefresh) {
                        if (mRootView.getPullRefreshLayout() != null) {
                            mRootView.getPullRefreshLayout().endRefresh(true);
                        }
                        mRootView.successLoad(11);
                    } else {
                        mRootView.successLoad(10);
                    }
                }
            }
        });
    }


    /**
     * @param rootView           rootView
     * @param isLoadMoreMode     loadmore enable
     * @param isPullRefreshLabel swipe refresh enable
     */
    public ListRefresh(@NonNull IListView<B> rootView, boolean isLoadMoreMode, boolean isPullRefreshLabel) {
        mRootView = rootView;
        // The adapter comes from the view and is used below without a null check, so IListView
        // must already have created it.
        mAdapter = mRootView.getAdapter();
        if (isPullRefreshLabel) {
            if (mRootView.getPullRefreshLayout() != null) {
                mRootView.getPullRefreshLayout().setOnPullToRefreshListener(new RocketPullToRefreshFrameLayout.OnPullToRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshData(true);
                    }
                });
            }
        } else {
            if (mRootView.getPullRefreshLayout() != null) {
                mRootView.getPullRefreshLayout().setPullEnable(false);
            }
        }
        if (isLoadMoreMode) {
            // Load-more is requested while five items are still left before the end of the list.
            mAdapter.setPreLoadNumber(5);
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMore();
                }
            }, mRootView.getRecyclerView());
        } else {
            // Without load-more the adapter is still bound to the RecyclerView so the list shows.
            mAdapter.bindToRecyclerView(mRootView.getRecyclerView());
        }
    }


    public interface OnLoadHandleListener {
        void onError(String errorMsg);

        void onSuccess(List data);
    }
}
