/*
 * Shows an optional placeholder view while the list has no adapter or its adapter reports zero
 * items, and hides it otherwise. setAdapter moves one shared observer from the old adapter to the
 * new one. That observer and setEmptyView both re-run checkIfEmpty, so the placeholder's
 * visibility follows data changes without callers having to toggle it.
 */
package cn.pelrino.ysbscm.home.component.dashboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EmptyRecyclerView extends RecyclerView {

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Nullable
    View emptyView;

    /**
     * Does nothing while no placeholder is set. A null adapter counts as empty: an item count of 0
     * gives VISIBLE, and a count of 3 gives GONE.
     */
    void checkIfEmpty() {
        View view = this.emptyView;
        if (view != null) {
            Adapter adapter = getAdapter();
            view.setVisibility(adapter != null && adapter.getItemCount() > 0 ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(@Nullable final Adapter adapter) {
        // The old adapter is unregistered so a replaced adapter no longer drives emptyView. This
        // method calls checkIfEmpty itself once the new adapter is attached.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }

        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        checkIfEmpty();
    }

    @NotNull
    final AdapterDataObserver observer = new AdapterDataObserver() {
        // onChanged and the insert/remove range notifications update emptyView.
        @Override
        public void onChanged() {
            super.onChanged();
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            checkIfEmpty();
        }
    };

    /**
     * Applies the current adapter state at once, so the placeholder is correct even when it is set
     * after the adapter and before any data notification.
     */
    public void setEmptyView(@Nullable View emptyView) {
        this.emptyView = emptyView;
        this.checkIfEmpty();
    }
}
