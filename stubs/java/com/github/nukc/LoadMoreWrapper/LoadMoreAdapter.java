// Stand-in for LoadMoreWrapper's LoadMoreAdapter (com.github.nukc.LoadMoreWrapper): shows the wrapped adapter's items
// plus a footer, and asks the listener for more when the footer comes into view while loading more is enabled.
package com.github.nukc.LoadMoreWrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings({"rawtypes", "unchecked"})
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = -404;

    private final RecyclerView.Adapter mAdapter;
    private View mFooterView;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mShowNoMoreEnabled;
    private boolean mLoading;
    private final Enabled mEnabled = new Enabled();

    public interface OnLoadMoreListener {
        void onLoadMore(Enabled enabled);
    }

    /** Lets the listener turn loading more off (for example after the last page). */
    public class Enabled {
        private boolean mLoadMoreEnabled = true;

        public void setLoadMoreEnabled(boolean enabled) {
            boolean footerBefore = hasFooter();
            mLoadMoreEnabled = enabled;
            mLoading = false;
            boolean footerAfter = hasFooter();
            if (footerBefore && !footerAfter) {
                notifyItemRemoved(mAdapter.getItemCount());
            } else if (!footerBefore && footerAfter) {
                notifyItemInserted(mAdapter.getItemCount());
            }
        }

        public boolean getLoadMoreEnabled() {
            return mLoadMoreEnabled;
        }
    }

    public LoadMoreAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mLoading = false;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                mLoading = false;
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
    }

    // With loading more turned off, true here keeps the same footer view in the list, unlike the
    // library, which shows its separate no-more view instead.
    public void setShowNoMoreEnabled(boolean enabled) {
        mShowNoMoreEnabled = enabled;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    private boolean hasFooter() {
        return mFooterView != null && (mEnabled.mLoadMoreEnabled || mShowNoMoreEnabled);
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= mAdapter.getItemCount()) return TYPE_FOOTER;
        return mAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            if (mFooterView.getParent() instanceof ViewGroup) ((ViewGroup) mFooterView.getParent()).removeView(mFooterView);
            if (mFooterView.getLayoutParams() == null) {
                mFooterView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new RecyclerView.ViewHolder(mFooterView) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_FOOTER) {
            if (mEnabled.mLoadMoreEnabled && !mLoading && mOnLoadMoreListener != null) {
                mLoading = true;
                holder.itemView.post(() -> mOnLoadMoreListener.onLoadMore(mEnabled));
            }
            return;
        }
        mAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_FOOTER ? grid.getSpanCount() : inner.getSpanSize(position);
                }
            });
        }
        mAdapter.onAttachedToRecyclerView(recyclerView);
    }
}
