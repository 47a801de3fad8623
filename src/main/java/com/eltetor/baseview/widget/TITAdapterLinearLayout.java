/*
 * Shows every item of a BaseAdapter as a child of this LinearLayout, kept in step through a
 * DataSetObserver. When the adapter's count differs from the count at the last rebuild, all
 * children are removed and each item view is created fresh. Optional dividers go between the
 * items, and each click is sent to the item-click listener. When the count is unchanged, each
 * stored view is handed back to the adapter as its convertView to be rebound. Detaching drops the
 * observer and the listener, and attaching again recreates the observer and forces a full rebuild.
 */
package com.eltetor.baseview.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class TITAdapterLinearLayout extends LinearLayout {

    /**
     * Holds the item view for each position 0..n-1 from the last rebuild, without the dividers, so
     * it can be passed back as convertView.
     */
    private RecycleBin mRecycler;
    /**
     * Item count at the last full rebuild. clear() sets it to -1, so the next change always
     * rebuilds.
     */
    private int oldItemCount;
    private BaseAdapter mAdapter;
    private DataSetObserver mDataSetObserver;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private int sepHeight = 0;
    private String sepColor;

    public TITAdapterLinearLayout(Context context) {
        super(context);
        init();
    }

    public TITAdapterLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Rounds to the nearest pixel, e.g. 1 dp at density 2.0 gives 1 * 2 + 0.5 = 2.5, truncated to
     * 2 px.
     */
    private static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void init() {
        mRecycler = new RecycleBin();
        mDataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (mAdapter != null) {
                    // Item count changed: rebuild all child views; otherwise rebind the existing ones
                    if (oldItemCount != mAdapter.getCount()) {

                        removeAllViews();
                        mRecycler.clear();
                        for (int i = 0; i < mAdapter.getCount(); i++) {
                            View view = mAdapter.getView(i, null, TITAdapterLinearLayout.this);
                            final int finalI = i;
                            // The position is fixed at build time, while the id is read from the
                            // adapter at click time; the parent passed to the listener is null.
                            view.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mOnItemClickListener != null) {
                                        mOnItemClickListener.onItemClick(null, v, finalI, mAdapter.getItemId(finalI));
                                    }
                                }
                            });
                            // Puts a divider before every item except the first, so n items give n
                            // - 1 dividers and child indices no longer match item positions.
                            if (!(sepHeight == 0) && i != 0) {
                                try {
                                    View divider = new View(getContext());
                                    divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, sepHeight));
                                    divider.setBackgroundColor(Color.parseColor(sepColor));
                                    addView(divider);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            addView(view);
                            mRecycler.addTransientStateView(i, view);
                        }
                        oldItemCount = mAdapter.getCount();
                    } else {
                        for (int i = 0; i < mAdapter.getCount(); i++) {
                            View oldView = mRecycler.getTransientStateView(i);
                            View newView = mAdapter.getView(i, oldView, TITAdapterLinearLayout.this);
                            // If the adapter returns a different view instead of reusing the old
                            // one, it cannot be swapped in place, so -1 forces the recursive call
                            // into the full rebuild branch.
                            if (newView != oldView) {
                                oldItemCount = -1;
                                onChanged();
                                return;
                            }
                            mRecycler.updateTransientStateView(i, newView);
                        }
                    }
                }
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();
            }
        };
    }

    public void clear() {
        oldItemCount = -1;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only true after a detach has dropped the observer; registering and notifying then
        // rebuilds everything, because detach also set the count to -1.
        if (mDataSetObserver == null) {
            init();
            if (mAdapter != null) {
                mAdapter.registerDataSetObserver(mDataSetObserver);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAdapter != null && mDataSetObserver != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
            // With the observer dropped, a later setAdapter registers nothing until the view is
            // attached again.
            mDataSetObserver = null;
        }
        // The listener is not restored on attach, so callers must set it again after the view is
        // re-attached.
        mOnItemClickListener = null;
        clear();
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    public void setAdapter(BaseAdapter mAdapter) {
        if (this.mAdapter != null && mDataSetObserver != null) {
            this.mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        this.mAdapter = mAdapter;
        // While detached the adapter is only stored; notifyDataSetChanged here triggers the first
        // build through the observer.
        if (mAdapter != null && mDataSetObserver != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * The height is given in dp and stored in px; a null or empty colour becomes fully transparent
     * white.
     */
    public void setSep(int sepHeight, String sepColor) {
        this.sepHeight = dip2px(getContext(), sepHeight);
        if (sepColor == null || sepColor.equals("")) {
            this.sepColor = "#00ffffff";
        } else {
            this.sepColor = sepColor;
        }
    }

    private class RecycleBin {
        private SparseArray<View> mTransientStateViews;

        void addTransientStateView(int position, View view) {
            if (mTransientStateViews == null) {
                mTransientStateViews = new SparseArray<>();
            }
            mTransientStateViews.put(position, view);
        }

        void clear() {
            if (mTransientStateViews != null) {
                mTransientStateViews.clear();
                mTransientStateViews = null;
            }
        }

        View getTransientStateView(int position) {
            return mTransientStateViews.get(position);
        }

        void updateTransientStateView(int position, View newTransientStateView) {
            // Uses setValueAt, which takes an index, not a key; this matches the position only
            // because the keys were put in as 0..n-1 with no gaps.
            mTransientStateViews.setValueAt(position, newTransientStateView);
        }
    }
}
