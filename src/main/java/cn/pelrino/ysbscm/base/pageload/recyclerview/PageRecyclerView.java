/*
 * Wraps a RecyclerView together with a page-indicator TextView inflated from one layout. A scroll
 * listener works out the current page from the last visible position and the page size, and shows
 * "current/total" while scrolling. The indicator is hidden again once scrolling stops. Page size
 * and total start at -1, and the indicator logic stays off until both have been set. When dragging
 * starts near the end while the load-more footer shows failure, the footer is reset to its default
 * state.
 */
package cn.pelrino.ysbscm.base.pageload.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import cn.pelrino.ysbscm.R;

public class PageRecyclerView extends FrameLayout {

    private BaseListAdapter mAdapter;

    private TextView mPageTextView;
    private RecyclerView mRecyclerView;

    private int mPageSize = -1;
    private int mPageTotal = -1;

    /**
     * The page and total last shown, used in onScrolled to skip text updates that would not change
     * anything.
     */
    private int mLastLoadPage;
    private int mLastLoadTotalPage;

    private boolean mPageHintVisible = true;

    public PageRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private int getTotalPage() {
        return mPageTotal;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.pageload_layout_page_recyclerview, this);
        mRecyclerView = findViewById(R.id.pageload_recycler_view);
        mPageTextView = findViewById(R.id.pageload_tv_page_index);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int newState) {
                // The indicator is only managed after setPageSize and setPageTotal have both
                // replaced the -1 defaults.
                if (!(mPageSize == -1 || mPageTotal == -1)) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mPageHintVisible) {
                                // This runs 100 ms later. It hides the indicator when scrolling
                                // has stopped, when the total is 0 or less, or before any text has
                                // been set. With the hint turned off, visibility is left
                                // untouched.
                                mPageTextView.setVisibility(newState == RecyclerView.SCROLL_STATE_IDLE || mPageTotal <= 0 || TextUtils.isEmpty(mPageTextView.getText()) ? GONE : VISIBLE);
                            }
                        }
                    }, 100);
                }

                // reset the load-more footer to its default state (1)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && isTimeToLoadMore() && mAdapter != null) {
                    mAdapter.getLoadMoreView().setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                    mAdapter.notifyItemChanged(mAdapter.getLoadMoreViewPosition());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!(mPageSize == -1 || mPageTotal == -1)) {
                    if (!(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                        return;
                    }
                    // Example: page size 10 and last visible position 25 give 25 / 10 + 1 = 3.
                    final int curPage = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition() / mPageSize + 1;
                    if (mLastLoadPage == curPage && mLastLoadTotalPage == getTotalPage()) {
                        return;
                    }
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The shown page is capped at the total: page 5 with a total of 4
                            // shows "4/4".
                            if (curPage < getTotalPage()) {
                                mPageTextView.setText(curPage + "/" + getTotalPage());
                            } else {
                                mPageTextView.setText(getTotalPage() + "/" + getTotalPage());
                            }
                        }
                    }, 100);
                    // These are recorded at once, although the text itself is set 100 ms later.
                    mLastLoadPage = curPage;
                    mLastLoadTotalPage = getTotalPage();
                }
            }
        });
    }

    /**
     * True only when the footer is in state 3, or there is no adapter, and the last visible
     * position is at least the item count minus 1.
     */
    private boolean isTimeToLoadMore() {
        // only when the load-more footer is in state 3
        if (mAdapter != null && mAdapter.getLoadMoreView().getLoadMoreStatus() != LoadMoreView.STATUS_FAIL) {
            return false;
        }

        // With no laid-out children there is nothing to measure against.
        if (mRecyclerView == null || mRecyclerView.getChildCount() <= 0) {
            return false;
        }
        boolean needLoadMore = false;
        RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) lm;
            int mLastVisibleItemPostion = layoutManager.findLastVisibleItemPosition();
            int mVisibleItemCount = layoutManager.getItemCount();
            // For example, 10 items with last visible 9 gives 1, so true. Last visible 5 gives
            // 5, so false.
            if (mVisibleItemCount - mLastVisibleItemPostion < 2) {
                needLoadMore = true;
            }
        }
        return needLoadMore;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setAdapter(@Nullable BaseListAdapter adapter) {
        // The adapter is kept so the scroll listener can read and reset its load-more footer.
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(@Nullable RecyclerView.LayoutManager layout) {
        mRecyclerView.setLayoutManager(layout);
    }

    public void setPageHintVisible(boolean pageHintVisible) {
        mPageHintVisible = pageHintVisible;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    /**
     * A total of 0 or less keeps the indicator hidden.
     */
    public void setPageTotal(int pageTotal) {
        mPageTotal = pageTotal;
    }
}
