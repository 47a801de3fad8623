/*
 * Wraps a RecyclerView in a FrameLayout to drive page-by-page loading. A scroll listener watches
 * the last visible position and calls startLoad when the list nears its end and more pages may
 * exist; startLoad raises the loading flag and notifies OnLoadStateListener. The host then fetches
 * data and calls one of the onLoad overloads, which clear the flag, decide whether data is
 * exhausted, toggle the empty view and report back. The shared state is _isLoading, isNoMoreData,
 * _excludeSize, _pageSize and _totalPage. It also shows a page-number overlay while the list is
 * dragged, adds divider and padding decorations, and provides a layout manager that records item
 * heights to compute a scroll offset.
 */
package cn.pelrino.ysbscm.base.pageload.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.pelrino.ysbscm.component.customerservice.widget.ComponentRecyclerView;

import com.eltetor.common.ScreenUtil;
import com.eltetor.common.ViewBackgroundCreator;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PageRecyclerViewV2 extends FrameLayout {
    /**
     * Created in init and filling the whole frame; every position query, decoration and scroll
     * callback goes through this instance.
     */
    private RecyclerView mRecyclerView;
    private Context mContext;
    private DividerItemDecoration mDividerItemDecoration;//分割线装饰
    private PaddingDecorator mPaddingDecorator;
    private View mEmptyView;
    /**
     * Number of leading non-data items, subtracted when computing the page hint; setTopExcludeSize
     * also copies it into _excludeSize while that is still zero.
     */
    private int _topExcludeSize = 0;

    /**
     * Kept beside the RecyclerView's own adapter so item counts can be read; only setAdapter
     * updates both, and while it is null the scroll listener never loads.
     */
    private RecyclerView.Adapter _adapter;
    private RecyclerView.OnScrollListener _scrollListener;
    private OnLoadStateListener _onLoadStateListener;
    /**
     * Set true by startLoad and cleared by either onLoad overload; while true, startLoad returns
     * at once, so repeated scroll events cannot start a second load before the host reports back.
     */
    private volatile boolean _isLoading;
    /**
     * When true, the scroll listener stops triggering loads, and it is one of the conditions for
     * showing the empty view; startLoad resets it to false.
     */
    private boolean isNoMoreData = false;
    /**第几个开始，从0开始
     */
    private int _excludeSize;
    // 单页数量
    private int _pageSize;
    // 总页数
    private int _totalPage;
    //hasBeenDragged 已经被拖动了
    private boolean hasBeenDragged = false;
    /**
     * Gate for the page hint, changed through setPageHintShow.
     */
    private boolean bNeedShowPageHint = true;
    /**
     * Overlay added after the RecyclerView in init, so it draws above the list at the bottom
     * centre.
     */
    private TextView tv_pageHint;

    //预加载数量，滑动到距末尾该数量以内时开始加载
    private int preLoadNumber = 0;


    /**
     * 构造函数
     */
    public PageRecyclerViewV2(@NonNull Context context) {
        super(context);
        init();
    }

    public PageRecyclerViewV2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PageRecyclerViewV2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public PageRecyclerViewV2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 检查空视图
     */
    private void checkEmpty() {
        // Without an empty view there is nothing to toggle.
        if (null == mEmptyView) {
            return;
        }

        // All four must hold: data is exhausted, no load is running, an adapter exists and it
        // holds no more items than the excluded header count; e.g. _excludeSize 1 with only 1 item
        // gives 1 - 1 = 0, so the empty view shows.
        boolean isEmpty = isNoMoreData
                            && !_isLoading
                            && null != _adapter
                            && (_adapter.getItemCount() - getExcludeSize() <= 0);

        mEmptyView.setVisibility(isEmpty ? VISIBLE : GONE);
    }

    /**
     * 获取布局管理器对应的可见POSITION
     */
    private int getPositionInfo(int type) {
        // Type codes are 0 first visible, 1 first completely visible, 2 last visible and 3 last
        // completely visible; an unknown code or layout manager yields -1.
        if (null == mRecyclerView) {
            return -1;
        }

        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            if (type == 0) {
                return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (type == 1) {
                return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            } else if (type == 2) {
                return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (type == 3) {
                return ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            }
        }

        // A staggered grid reports one position per span, so "first" takes the minimum and "last"
        // the maximum; e.g. last positions [10, 11] give 11.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            if (type == 0 || type == 1) {
                int position = Integer.MAX_VALUE;
                int[] positions = (type == 0)
                        ? ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null)
                        : ((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(null);

                for (int i : positions) {
                    position = Math.min(i, position);
                }

                return position;
            } else if (type == 2 || type == 3) {
                // Starting at 0 means a span reporting -1 cannot pull the result below 0.
                int position = 0;
                int[] positions = (type == 2)
                        ? ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)
                        : ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(null);

                for (int i : positions) {
                    position = Math.max(i, position);
                }

                return position;
            }
        }

        return -1;
    }

    /**
     * 隐藏页码提示
     */
    private void hidePageHint() {
        // Only hides the overlay; showPageHint makes it visible again on the next qualifying
        // scroll.
        tv_pageHint.setVisibility(GONE);
    }

    /**
     * 初始界面
     */
    private void init() {
        // Children are added in order, RecyclerView first and hint second, because a FrameLayout
        // draws later children on top; an empty view added later lands above both.
        mContext = getContext();

        mRecyclerView = new ComponentRecyclerView(mContext);
        LayoutParams fparams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        mRecyclerView.setLayoutParams(fparams);
        addView(mRecyclerView);


        // A 5dp unit in pixels, giving the hint a 10dp bottom margin, 10dp horizontal padding and
        // 5dp vertical padding.
        int padding5 = ScreenUtil.dp2px(mContext, 5.0f);
        tv_pageHint = new TextView(mContext);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        params.bottomMargin = padding5 * 2;
        tv_pageHint.setLayoutParams(params);

        tv_pageHint.setPadding(padding5 * 2, padding5, padding5 * 2, padding5);
        Drawable shape = ViewBackgroundCreator.getCornerBackground(0x4d000000, 10);

        tv_pageHint.setBackground(shape);
        tv_pageHint.setTextColor(Color.WHITE);
        tv_pageHint.setTypeface(Typeface.DEFAULT_BOLD);
        tv_pageHint.setGravity(Gravity.CENTER);
        addView(tv_pageHint);
        // The hint starts hidden and appears only once a drag scroll passes the checks in
        // showPageHint.
        tv_pageHint.setVisibility(GONE);

        set();
    }

    /**
     * 设置滑动事件监听
     */
    private void set() {
        _scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The layout manager is read on every scroll, so one set after init through
                // setLayoutManager is picked up.
                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                int lastVisibleItemPosition = 0;
                // With any other layout manager, scrolling neither updates the hint nor triggers
                // loading.
                if (layoutManager instanceof LinearLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
                    int lastComVisibleItemPosition = 0;
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager llayoutManager = ((LinearLayoutManager) layoutManager);
                        lastVisibleItemPosition = llayoutManager.findLastVisibleItemPosition();
                        lastComVisibleItemPosition = llayoutManager.findLastCompletelyVisibleItemPosition();
                    } else {
                        StaggeredGridLayoutManager slayoutManager = ((StaggeredGridLayoutManager) layoutManager);
                        // Per-span last positions are reduced to a single maximum in the loop
                        // below.
                        int[] visibleItemPosition = slayoutManager.findLastVisibleItemPositions(null);
                        int[] comVisibleItemPosition = slayoutManager.findLastCompletelyVisibleItemPositions(null);

                        for (int i : visibleItemPosition) {
                            lastVisibleItemPosition = Math.max(lastVisibleItemPosition, i);
                        }

                        for (int i : comVisibleItemPosition) {
                            lastComVisibleItemPosition = Math.max(lastVisibleItemPosition, i);
                        }
                    }

                    // The hint updates before the load checks, so it still tracks pages after data
                    // is exhausted.
                    showPageHint(lastVisibleItemPosition);

                    if (isNoMoreData) {
                        return;
                    }

                    if (_adapter != null) {
                        boolean loadmore = false;

                        //启用预加载
                        if (preLoadNumber > 0) {
                            // Preloading example: with 20 items and preLoadNumber 3, a load is
                            // requested once the last visible position reaches 20 - 1 - 3 = 16.
                            loadmore = lastVisibleItemPosition >= (_adapter.getItemCount() - 1 - preLoadNumber);
                        } else {
                            // Without preloading, only the last adapter position (19 for 20 items)
                            // triggers a load.
                            if (lastVisibleItemPosition == _adapter.getItemCount() - 1) {
                                loadmore = true;
                            }
                        }

                        if (loadmore) {
                            // Data items only, without excluded headers; with none, scrolling
                            // never starts a load, so the first page has to be requested by
                            // calling startLoad directly.
                            int count = _adapter.getItemCount() - _excludeSize;
                            if (count <= 0) {
                                return;
                            }

                            // Without a page size, pages cannot be counted, so every arrival at
                            // the end requests a load.
                            if (_pageSize <= 0) {
                                startLoad();
                                return;
                            }

                            // Pages loaded so far, rounded up: 45 data items with page size 20
                            // give 3; if _totalPage is 3 nothing loads, if 5 a load starts, and a
                            // total of 0 or less counts as unknown and always loads.
                            int totalPage = (int) Math.ceil(count / (float) _pageSize);
                            if (totalPage < _totalPage || _totalPage <= 0) {
                                // startLoad ignores calls while _isLoading is true, so the many
                                // onScrolled events near the end collapse into one request.
                                startLoad();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reaching idle ends the gesture, so the drag flag resets and the hint disappears;
                // a fling that follows a drag keeps the hint until scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    hasBeenDragged = false;
                    hidePageHint();
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //被拖动状态
                    hasBeenDragged = true;

                }
            }
        };

        mRecyclerView.addOnScrollListener(_scrollListener);
    }

    /**
     * 展示页码提示
     */
    private void showPageHint(int lastVisibleItemPosition) {
        // The hint needs a drag in progress, the hint enabled and a positive page size, since the
        // page number is divided by _pageSize.
        if (hasBeenDragged && bNeedShowPageHint && _pageSize > 0) {
            // Data items up to and including the last visible one; e.g. _topExcludeSize 1 and last
            // visible position 25 give 25, which with page size 10 is page 3.
            int count = lastVisibleItemPosition - _topExcludeSize + 1;
            if (count <= 0) {
                hidePageHint();
                return;
            }

            // When the content fits without scrolling in either direction, the hint is left in its
            // current state.
            if (!mRecyclerView.canScrollVertically(1) && !mRecyclerView.canScrollVertically(-1)) {
                return;
            }

            tv_pageHint.setVisibility(VISIBLE);
            int pageNum = (int) Math.ceil(count/ (float)_pageSize);
            // With a known total the page is capped at it and shown as "page/total", such as
            // "3/5"; otherwise only the page number is shown.
            if (_totalPage > 0) {
                if(pageNum > _totalPage) {
                    pageNum = _totalPage;
                }
                tv_pageHint.setText(String.format(Locale.CHINA, "%d/%d", pageNum, _totalPage));
            } else {
                tv_pageHint.setText(String.valueOf(pageNum));
            }
        }
    }

    /**
     * 获取从第几个开始
     */
    public int getExcludeSize() {
        return _excludeSize;
    }

    /**
     * 获取当前界面可见的第一个item完全可见时的position
     */
    public int getFirstCompleteVisiblePosition() {
        return getPositionInfo(1);
    }

    /**
     * 获取当前界面可见的第一个item的position
     */
    public int getFirstVisiblePosition() {
        return getPositionInfo(0);
    }

    /**
     * 获取当前界面可见的最后一个item完全可见时的position
     */
    public int getLastCompleteVisiblePosition() {
        return getPositionInfo(3);
    }

    /**
     * 获取当前界面可见的最后一个item的position
     */
    public int getLastVisiblePosition() {
        return getPositionInfo(2);
    }

    public int getPageSize() {
        return this._pageSize;
    }

    /**
     * 获取真实的滚动位移（非scrollY）
     */
    public int getRealOffset() {
        // Uses the height-summing offset when RealOffsetLinearLayoutManager is installed, and
        // falls back to the RecyclerView's own computeVerticalScrollOffset otherwise.
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof RealOffsetLinearLayoutManager) {
            return ((RealOffsetLinearLayoutManager) layoutManager).getRealOffset();
        }
        return mRecyclerView.computeVerticalScrollOffset();
    }

    /**
     * 获取内部咱们的RecyclerView
     */
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public int getTopExcludeSize() {
        return _topExcludeSize;
    }

    public int getTotalPage() {
        return this._totalPage;
    }

    /**
     * 根据POSITION获取显示的view
     */
    public View getViewByPosition(int position) {
        if (null == mRecyclerView) {
            return null;
        }

        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            // Returns null when the position has no view currently laid out, such as an item
            // scrolled off screen.
            return layoutManager.findViewByPosition(position);
        }

        return null;
    }

    public boolean isNoMoreData() {
        return isNoMoreData;
    }

    /**
     * 加载完毕，需要数据页数时调用
     */
    public void onLoad() {
        // This overload derives "no more data" itself from item count, _pageSize and _totalPage;
        // loading is cleared first so checkEmpty can show the empty view.
        _isLoading = false;

        if (null == _adapter) {
            return;
        }

        // With _pageSize 0 or less, both checks are skipped and the listener is told more data
        // exists, leaving isNoMoreData unchanged.
        if (_pageSize > 0) {
            int count = _adapter.getItemCount() - _excludeSize;
            // No data items beyond the excluded headers: data is marked exhausted and the empty
            // view can show.
            if (count <= 0) {
                isNoMoreData = true;
                _isLoading = false;

                checkEmpty();

                if (null != _onLoadStateListener) {
                    _onLoadStateListener.onLoad(false);
                }

                return;
            }

            // Example: 40 data items with page size 20 give 2 pages, so a _totalPage of 2 ends
            // paging; with _totalPage 0 or less this check never ends it.
            int totalPage = (int) Math.ceil(count / (float) _pageSize);
            if (_totalPage > 0 && totalPage >= _totalPage) {
                isNoMoreData = true;
                _isLoading = false;

                checkEmpty();

                if (null != _onLoadStateListener) {
                    _onLoadStateListener.onLoad(false);
                }

                return;
            }
        }

        // Pages remain, so isNoMoreData keeps its value and the listener hears hasMoreData true.
        checkEmpty();

        if (null != _onLoadStateListener) {
            _onLoadStateListener.onLoad(true);
        }
    }

    /**
     * 加载完毕
     *
     * @param isHasMoreData 是否还有更多的数据
     */
    public void onLoad(boolean isHasMoreData) {
        // The caller decides whether more data exists; the first checkEmpty runs against the
        // previous isNoMoreData, the second against the new one.
        _isLoading = false;

        checkEmpty();

        isNoMoreData = !isHasMoreData;

        // Without an adapter only the flags change and the listener is not notified.
        if (null == _adapter) {
            return;
        }

        checkEmpty();

        if (null != _onLoadStateListener) {
            _onLoadStateListener.onLoad(isHasMoreData);
        }
    }

    /**
     * 设置适配器
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Both references are set together; an adapter set directly on getRecyclerView() would
        // leave _adapter stale for loading and the empty-view checks.
        _adapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 设置分割线
     */
    public void setDivider(int height, int color) {
        // The height is passed on unchanged and used as a pixel size by DividerItemDecoration.
        setDivider(height, color, false);
    }

    /**
     * 设置空视图
     */
    public void setEmptyView(View emptyView) {
        // A different previous empty view is removed first, so at most one is attached at a time.
        if (null != mEmptyView && mEmptyView != emptyView) {
            removeView(mEmptyView);
        }
        mEmptyView = emptyView;
        if (null == mEmptyView) {
            return;
        }

        // Visibility is set from the current state before the view is attached.
        checkEmpty();
        // The view is detached from any other parent, because addView throws if the child already
        // has one; adding it last draws it above the list and the hint.
        if (mEmptyView.getParent() != null) {
            ((ViewGroup) mEmptyView.getParent()).removeView(mEmptyView);
        }
        addView(mEmptyView);
    }

    /**
     * 设置从第几个开始
     */
    public void setExcludeSize(int size) {
        // Number of leading adapter items that do not count as data in page and emptiness
        // calculations.
        _excludeSize = size;
    }

    /**
     * 设置每个item之间的间隔
     */
    public void setItemPadding(int left, int top, int right, int bottom) {
        // One decorator is created and added once; later calls only replace its values.
        if (null == mPaddingDecorator) {
            mPaddingDecorator = new PaddingDecorator();
            mRecyclerView.addItemDecoration(mPaddingDecorator);
        }
        mPaddingDecorator.setPadding(left, top, right, bottom);
    }

    /**
     * 设置布局管理器
     */
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        mRecyclerView.setLayoutManager(layout);
    }

    public void setNoMoreData(boolean isNoMoreData) {
        // Changes only the flag; the empty view is not re-checked here.
        this.isNoMoreData = isNoMoreData;
    }

    /**
     * 设置加载状态监听
     */
    public void setOnLoadStateListener(OnLoadStateListener _onLoadStateListener) {
        this._onLoadStateListener = _onLoadStateListener;
    }

    /**
     * 设置页码提示是否显示
     */
    public void setPageHintShow(boolean show) {
        bNeedShowPageHint = show;
        // Disabling also hides a hint that is currently showing.
        if (!show) {
            hidePageHint();
        }
    }

    /**
     * 设置每页的数量
     */
    public void setPageSize(int size) {
        // Zero or less disables page counting, the page hint and the page-based end check in
        // onLoad().
        _pageSize = size;
    }

    public void setPreLoadNumber(int preLoadNumber) {
        this.preLoadNumber = preLoadNumber;
    }

    public void setTopExcludeSize(int size) {
        // _excludeSize is filled only while it is still zero, so an earlier setExcludeSize call
        // with a non-zero value wins.
        _topExcludeSize = size;
        if (_excludeSize == 0) {
            _excludeSize = size;
        }
    }

    /**
     * 设置总共几页
     */
    public void setTotalPage(int size) {
        // Zero or less is treated as an unknown total throughout.
        _totalPage = size;
    }

    /**
     * 开始加载
     */
    public void startLoad() {
        // Until an onLoad overload runs, _isLoading stays true and every later call returns here.
        if (_isLoading) {
            return;
        }

        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }

        // Clearing the flag lets scrolling trigger loads again, and hiding the empty view above
        // keeps it out of sight during the request.
        isNoMoreData = false;
        _isLoading = true;

        if (null != _onLoadStateListener) {
            _onLoadStateListener.onStartLoad();
        }
    }

    /**
     * 设置带逻辑的分割线
     */
    public void setDivider(int dp, int color, boolean lastItemDividerHidden) {
        // The previous divider is removed so repeated calls replace it instead of stacking
        // decorations.
        if (null != mDividerItemDecoration) {
            mRecyclerView.removeItemDecoration(mDividerItemDecoration);
        }
        mDividerItemDecoration = new DividerItemDecoration(dp, color, lastItemDividerHidden);
        mRecyclerView.addItemDecoration(mDividerItemDecoration);
    }

    /**
     * 分割线绘制 {@link PageRecyclerViewV2}
     **/
    private static class DividerItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Divider thickness in pixels, reserved above each qualifying item.
         */
        int size;
        Drawable drawable;
        boolean lastItemDividerHidden = false;

        DividerItemDecoration(int size, int color, boolean lastItemDividerHidden) {
            this.size = size;
            this.drawable = new ColorDrawable(color);
            this.lastItemDividerHidden = lastItemDividerHidden;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The divider goes above every item except adapter position 0, so it always sits
            // between two items.
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) return;

            // When enabled, the last adapter item also gets no divider, so it sits directly under
            // the previous item.
            if (lastItemDividerHidden) {
                if (null != parent.getAdapter()) {
                    if (position == (parent.getAdapter().getItemCount() - 1)) {
                        return;
                    }
                }
            }
            outRect.top = size;
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            // A zero or negative size draws nothing, matching the zero offset reserved above.
            if (this.size <= 0) return;

            int itemCount = parent.getChildCount();
            // Fewer than two attached children draw nothing.
            if (itemCount <= 1) return;

            for (int i = 0; i < itemCount; i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (position == 0) continue;

                if (lastItemDividerHidden) {
                    if (null != parent.getAdapter()) {
                        if (position == (parent.getAdapter().getItemCount() - 1)) {
                            continue;
                        }
                    }
                }
                // Fills the gap reserved by getItemOffsets: the size pixels directly above the
                // child's top edge, across the child's width.
                drawable.setBounds(child.getLeft(), child.getTop() - size, child.getRight(), child.getTop());
                drawable.draw(c);
            }
        }
    }

    /**
     * padding装饰器
     */
    private static class PaddingDecorator extends RecyclerView.ItemDecoration {
        /**
         * Left, top, right and bottom insets, applied identically to every item.
         */
        int pl, pt, pr, pb;

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every item gets the same insets, so neighbouring items are separated by one item's
            // bottom plus the next one's top.
            outRect.left = pl;
            outRect.top = pt;
            outRect.right = pr;
            outRect.bottom = pb;
        }

        void setPadding(int pl, int pt, int pr, int pb) {
            this.pl = pl;
            this.pt = pt;
            this.pr = pr;
            this.pb = pb;
        }
    }

    /**
     * 记录真实位置的LinearLayoutManager
     */
    public static class RealOffsetLinearLayoutManager extends LinearLayoutManager {
        /**
         * Maps adapter position to the last measured height; entries are only overwritten, never
         * cleared, so a position keeps its last recorded height.
         */
        private Map<Integer, Integer> _listPositionHeightMap = new HashMap<>();

        public RealOffsetLinearLayoutManager(Context context) {
            super(context);
        }

        public RealOffsetLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public RealOffsetLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        public int getRealOffset() {
            // With nothing laid out the offset is 0.
            if (getChildCount() == 0) {
                return 0;
            }
            int offset = 0;
            // This variable holds the first visible position; the offset is the sum of the
            // recorded heights of every earlier position.
            int lastVisibleItemPosition = findFirstVisibleItemPosition();
            for (int i = 0; i < lastVisibleItemPosition; i++) {
                Integer height = _listPositionHeightMap.get(i);
                // Positions never laid out have no entry and add nothing, so a jump past unseen
                // items under-counts.
                if (null != height) {
                    offset += height;
                }
            }

            View child = findViewByPosition(lastVisibleItemPosition);
            if (null != child) {
                // The first visible item's top is negative when it is partly scrolled off; e.g.
                // three earlier items of 100 each and a top of -40 give 300 + 40 = 340.
                offset -= child.getTop();
            }

            return offset;
        }

        @Override
        public void onLayoutCompleted(RecyclerView.State state) {
            // After each layout pass, the height of every attached child is recorded by adapter
            // position for getRealOffset.
            super.onLayoutCompleted(state);
            int childCount = getChildCount();

            for (int i = 0; i < childCount; i++) {
                View childAt = getChildAt(i);
                if (childAt != null) {
                    int position = getPosition(childAt);
                    _listPositionHeightMap.put(position, childAt.getHeight());
                }
            }
        }
    }

    /**
     * 加载状态监听
     */
    public interface OnLoadStateListener {
        /**
         * 加载完毕
         * @param hasMoreData        true - 还有更多的数据；false - 数据全部加载完毕
         */
        void onLoad(boolean hasMoreData);

        /**
         * 开始加载
         */
        void onStartLoad();
    }
}
