/*
 * Wraps a PageListView that fills this frame and passes the adapter, listener, paging and footer
 * calls straight to it, so callers can drive paging through this layout alone. Empty views are
 * added as extra children of the frame, drawn above the list because they come later, and are then
 * registered with the list. The page size is only stored and returned here; it is never handed to
 * the list.
 */
package com.eltetor.baseview.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.eltetor.baseview.widget.listview.interfaces.IListFooter;
import com.eltetor.baseview.widget.listview.interfaces.IPageList;

/**
 * 包着一个 PageListView 的分页列表布局，并记录每页条数（调用方据此计算页码）。
 * 空视图放在本布局中，由 PageListView 在加载完成后按数据是否为空显示；文字空视图包在一个铺满的 LinearLayout 里。
 */
public class TitPageListLayout extends FrameLayout implements IPageList, IListFooter {

    private static final int DEFAULT_PAGE_SIZE = 20;

    /**
     * Created in init by every constructor, so it is never null and is always the frame's first
     * child.
     */
    private PageListView listView;
    /**
     * Starts at 20; setPageSize stores whatever value it is given.
     */
    private int pageSize = DEFAULT_PAGE_SIZE;
    /**
     * Created by the first setEmptyTips call; later calls reuse it and only change its text.
     */
    private TextView emptyTipsView;

    public TitPageListLayout(Context context) {
        super(context);
        init();
    }

    public TitPageListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitPageListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        listView = new PageListView(getContext());
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public PageListView getListView() {
        return listView;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        listView.setOnScrollListener(listener);
    }

    /**
     * 列表没有数据时显示的视图
     */
    public void setEmptyView(View emptyView) {
        // A view that is already a child of this frame is not added again and keeps its own layout
        // params. This is how the full-size tips wrapper from setEmptyTips avoids being re-added
        // with a wrap-content height.
        if (emptyView.getParent() != this) {
            // A view can have only one parent, so it is detached from any other parent first;
            // without this, addView would throw IllegalStateException.
            if (emptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            // New empty views span the full width, wrap their height and sit centred over the
            // list.
            addView(emptyView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
        }
        listView.setEmptyView(emptyView);
    }

    /**
     * 以文字作为空视图，返回该 TextView
     */
    public TextView setEmptyTips(String tips) {
        if (emptyTipsView == null) {
            emptyTipsView = new TextView(getContext());
            emptyTipsView.setGravity(Gravity.CENTER);
            emptyTipsView.setTextSize(14);
            emptyTipsView.setTextColor(0xFF8A9399);
            // The tip sits in a LinearLayout filling the list, whose gravity callers may change.
            LinearLayout emptyTipsLayout = new LinearLayout(getContext());
            emptyTipsLayout.setGravity(Gravity.CENTER);
            emptyTipsLayout.addView(emptyTipsView);
            addView(emptyTipsLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyTipsView.setText(tips);
        // The wrapper LinearLayout, not the TextView, becomes the empty view, so the list shows
        // and hides the whole full-size box around the text.
        setEmptyView((View) emptyTipsView.getParent());
        return emptyTipsView;
    }

    @Override
    public void setOnPageListener(OnPageListener listener) {
        listView.setOnPageListener(listener);
    }

    @Override
    public void finishLoading(boolean hasMore) {
        listView.finishLoading(hasMore);
    }

    @Override
    public void startLoad() {
        listView.startLoad();
    }

    @Override
    public void setHaveMoreData(boolean hasMore) {
        listView.setHaveMoreData(hasMore);
    }

    @Override
    public LinearLayout setFooterTips(String tips) {
        return listView.setFooterTips(tips);
    }

    @Override
    public LinearLayout setFooterTips(View view) {
        return listView.setFooterTips(view);
    }

    @Override
    public void setFooterVisibility(boolean visible) {
        listView.setFooterVisibility(visible);
    }
}
