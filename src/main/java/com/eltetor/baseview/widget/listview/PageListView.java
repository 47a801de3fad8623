/*
 * A ListView that pages in more rows as the user scrolls near the end, with a footer that shows
 * progress or a no-more message. Each scroll state change goes through loadMore, which checks and
 * sets the loading flag, hides the empty view and asks the page listener for items. The caller
 * must then call finishLoading, which restores the empty view and updates the more-items flag and
 * the footer. setAdapter must run before startLoad, so that the footer exists and getAdapter is
 * non-null.
 */
package com.eltetor.baseview.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.eltetor.baseview.widget.listview.interfaces.IListFooter;
import com.eltetor.baseview.widget.listview.interfaces.IPageList;

import eltetor.eltetor.R;

public class PageListView extends ListView implements IPageList, IListFooter {

	private static final String TAG = PageListView.class.getSimpleName();
	private boolean _hasMoreItems = false;
	private boolean _isLoading = false;
	private IPageList.OnPageListener _pageListener;

	private View emptyView;
	private FooterLoadingView footerView = new FooterLoadingView(getContext());

	private boolean isNoscroll = false;

	private android.widget.AbsListView.OnScrollListener onScrollListener;

	private boolean isShowLoading = false;

	private boolean isOnScrollLoadEnable = true;

	public PageListView(Context context) {
		super(context);
		init();
	}

	private void init() {
		setDivider(null);
		// This is the only scroll listener installed on the ListView; setOnScrollListener just
		// stores a delegate that this one forwards to, so paging keeps working.
		super.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (onScrollListener != null) {
					onScrollListener.onScroll(view, firstVisibleItem,
							visibleItemCount, totalItemCount);
				}
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (onScrollListener != null) {
					onScrollListener.onScrollStateChanged(view, scrollState);
				}
				if (!_isLoading && isOnScrollLoadEnable) {
					loadMore();
				}
			}
		});
	}

	private boolean isTimeToLoadMore() {

		// Loads when fewer than five positions remain past the last visible one: with 20 items
		// (footer included) and last visible position 16, 20 - 16 = 4 passes.
		return !_isLoading
				&& _hasMoreItems
				&& getCount() - getLastVisiblePosition() < 5;

	}

	private void loadMore() {

		// The check and the set happen in one synchronized block, so two callers going through
		// here cannot both start a load.
		synchronized (this) {
			if (!isTimeToLoadMore())
				return;
			setIsLoading(true);
		}

		if (_pageListener != null) {

			// 加载期间隐藏空视图
			super.setEmptyView(null);
			if (emptyView != null) {
				emptyView.setVisibility(View.GONE);
			}
			_pageListener.onLoadMoreItems();
		} else {
			// Without a listener nothing would ever call finishLoading, so the flag is reset here.
			setIsLoading(false);
			Log.e(TAG, "page listener is null!!!");
		}
	}

	private void setIsLoading(boolean b) {
		_isLoading = b;
		// Only turning loading on changes the footer; setHasMoreItems updates the footer when
		// loading ends.
		if (b) {
			footerView.showProgressbar();
		}
	}

	public void finishLoading(boolean hasMore) {
		if (emptyView != null) {
			super.setEmptyView(emptyView);
		}
		setHasMoreItems(hasMore);
		setIsLoading(false);
	}

	public boolean getIsLoading() {
		return _isLoading;
	}

	public boolean hasLoadingView() {
		return findViewById(R.id.loading_view) != null;
	}

	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// In no-scroll mode the height spec is replaced by a very large AT_MOST bound, so every
		// row is measured and the list takes its full content height.
		if (this.isNoscroll) {
			int expandSpec = MeasureSpec.makeMeasureSpec(536870911,
					MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);
			return;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void setEmptyView(View emptyView) {
		super.setEmptyView(emptyView);
		setPageEmptyView(emptyView);
	}

	@Override
    public LinearLayout setFooterTips(String tips) {
		return footerView.setFooterTips(tips);
	}

	@Override
	public void setFooterVisibility(boolean flag) {
		if (this.footerView == null) {
			return;
		}
		if (flag) {
			this.footerView.setVisibility(View.VISIBLE);
		} else {
			this.footerView.setVisibility(View.GONE);
		}
	}

	public void setHasMoreItems(boolean itemsAvailable) {
		_hasMoreItems = itemsAvailable;
		if (itemsAvailable) {
			if (isShowLoading) {
				footerView.hide();
			}
		} else {
			footerView.showNomoreTips();
		}
	}

	public void setHaveMoreData(boolean hasMoreData) {
		setHasMoreItems(hasMoreData);
	}

	public void setNoscroll(boolean noscroll) {
		this.isNoscroll = noscroll;
	}

	@Override
	public void setOnPageListener(IPageList.OnPageListener listener) {
		_pageListener = listener;
		setHasMoreItems(true);
	}

	public void setOnScrollListener(OnScrollListener l) {
		this.onScrollListener = l;
	}

	/**
	 * 滚动时不进行加载操作， true 滚动时加载、false 滚动时不加载
	 */
	public void setOnScrollLoadEnable(boolean isOnScrollLoadEnable) {
		this.isOnScrollLoadEnable = isOnScrollLoadEnable;
		// Clearing the more-items flag stops loadMore until setHasMoreItems(true), or startLoad on
		// an empty list, sets it again.
		_hasMoreItems = false;
	}

	public void setPageEmptyView(View emptyView) {
		this.emptyView = emptyView;
		// The view stays hidden until finishLoading hands it back to the ListView; a null argument
		// throws here.
		emptyView.setVisibility(View.GONE);
	}

	/**
	 * 设置是否显示加载progressbar
	 */
	public void setShowLoading(boolean isShowLoading) {
		this.isShowLoading = isShowLoading;
	}

	/**
	 * 开始加载；列表为空时先标记为还有更多数据
	 */
	public void startLoad() {
		// Header and footer rows are excluded, so a list holding only the footer counts as 0 and
		// is marked as having more items before loading.
		int count = getAdapter().getCount() - getFooterViewsCount()
				- getHeaderViewsCount();
		if (count <= 0) {
			setHasMoreItems(true);
		}
		loadMore();
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) {
		
		// The footer is added only once, before super.setAdapter, and as a row that cannot be
		// selected.
		if (getFooterViewsCount() == 0) {
			this.addFooterView(footerView, null, false);
			footerView.setBackgroundDrawable(getDivider());
		}
		super.setAdapter(adapter);
	}
	
	@Override
	public LinearLayout setFooterTips(View view) {
		return footerView.setFooterTips(view);
	}

	public PageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PageListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

}
