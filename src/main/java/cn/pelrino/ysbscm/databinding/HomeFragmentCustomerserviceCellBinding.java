/*
 * Binds one cell of the customer service chat list, a RelativeLayout root, to eight typed
 * children: a TITImageView, six TextViews and a plain View. Callers either inflate a new cell,
 * optionally passing a parent so the root gets layout params, or pass an existing cell view to
 * bind. Either way, bind resolves all eight IDs before the private constructor runs, so a returned
 * binding has no null field.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

import com.eltetor.baseview.widget.TITImageView;

/**
 * 客服聊天列表cell布局
 */
public final class HomeFragmentCustomerserviceCellBinding implements ViewBinding {
    /**
     * The cell's top view, returned by getRoot for adding to a container.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TITImageView customerServiceCellIvHead;

    @NonNull
    public final TextView customerServiceCellTvCursor;

    @NonNull
    public final TextView customerServiceCellTvName;

    @NonNull
    public final TextView customerServiceCellTvRecent;

    @NonNull
    public final TextView customerServiceCellTvState;

    @NonNull
    public final TextView customerServiceCellTvStore;

    /**
     * Typed as View, so a view of any class with this ID is accepted, and callers get no
     * widget-specific methods through it.
     */
    @NonNull
    public final View customerServiceCellVGap;

    @NonNull
    public final TextView tvCustomerServiceTimeoutState;

    /**
     * Private: the only path to an instance is bind, after every argument has been found.
     */
    private HomeFragmentCustomerserviceCellBinding(@NonNull RelativeLayout rootView,
            @NonNull TITImageView customerServiceCellIvHead,
            @NonNull TextView customerServiceCellTvCursor,
            @NonNull TextView customerServiceCellTvName,
            @NonNull TextView customerServiceCellTvRecent,
            @NonNull TextView customerServiceCellTvState,
            @NonNull TextView customerServiceCellTvStore, @NonNull View customerServiceCellVGap,
            @NonNull TextView tvCustomerServiceTimeoutState) {
        this.rootView = rootView;
        this.customerServiceCellIvHead = customerServiceCellIvHead;
        this.customerServiceCellTvCursor = customerServiceCellTvCursor;
        this.customerServiceCellTvName = customerServiceCellTvName;
        this.customerServiceCellTvRecent = customerServiceCellTvRecent;
        this.customerServiceCellTvState = customerServiceCellTvState;
        this.customerServiceCellTvStore = customerServiceCellTvStore;
        this.customerServiceCellVGap = customerServiceCellVGap;
        this.tvCustomerServiceTimeoutState = tvCustomerServiceTimeoutState;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentCustomerserviceCellBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no layout params are generated for the root from its XML attributes, and
        // the cell is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentCustomerserviceCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps root as this cell's RelativeLayout. When attachToParent is
        // true, addView attaches it, and a null parent makes that throw NullPointerException.
        View root = inflater.inflate(R.layout.home_fragment_customerservice_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFragmentCustomerserviceCellBinding bind(@NonNull View rootView) {
        // Name of the first required view that is missing
        String missingName;
        // Lookups run in field order, and the first null exits the block with missingName still
        // set. E.g. if only R.id.tv_customer_service_timeout_state is absent, seven views are
        // found first and the message ends in tvCustomerServiceTimeoutState.
        missingId: {
            missingName = "customerServiceCellIvHead";
            // A view with this ID but of another class throws ClassCastException on assignment
            // instead of being treated as missing.
            TITImageView customerServiceCellIvHead = rootView.findViewById(R.id.customer_service_cell_iv_head);
            if (customerServiceCellIvHead == null) {
                break missingId;
            }

            missingName = "customerServiceCellTvCursor";
            TextView customerServiceCellTvCursor = rootView.findViewById(R.id.customer_service_cell_tv_cursor);
            if (customerServiceCellTvCursor == null) {
                break missingId;
            }

            missingName = "customerServiceCellTvName";
            TextView customerServiceCellTvName = rootView.findViewById(R.id.customer_service_cell_tv_name);
            if (customerServiceCellTvName == null) {
                break missingId;
            }

            missingName = "customerServiceCellTvRecent";
            TextView customerServiceCellTvRecent = rootView.findViewById(R.id.customer_service_cell_tv_recent);
            if (customerServiceCellTvRecent == null) {
                break missingId;
            }

            missingName = "customerServiceCellTvState";
            TextView customerServiceCellTvState = rootView.findViewById(R.id.customer_service_cell_tv_state);
            if (customerServiceCellTvState == null) {
                break missingId;
            }

            missingName = "customerServiceCellTvStore";
            TextView customerServiceCellTvStore = rootView.findViewById(R.id.customer_service_cell_tv_store);
            if (customerServiceCellTvStore == null) {
                break missingId;
            }

            missingName = "customerServiceCellVGap";
            View customerServiceCellVGap = rootView.findViewById(R.id.customer_service_cell_v_gap);
            if (customerServiceCellVGap == null) {
                break missingId;
            }

            missingName = "tvCustomerServiceTimeoutState";
            TextView tvCustomerServiceTimeoutState = rootView.findViewById(R.id.tv_customer_service_timeout_state);
            if (tvCustomerServiceTimeoutState == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; rootView must be a RelativeLayout for
            // the cast.
            return new HomeFragmentCustomerserviceCellBinding((RelativeLayout) rootView,
                    customerServiceCellIvHead, customerServiceCellTvCursor,
                    customerServiceCellTvName, customerServiceCellTvRecent,
                    customerServiceCellTvState, customerServiceCellTvStore, customerServiceCellVGap,
                    tvCustomerServiceTimeoutState);
        }
        // Reports only the first absent view, by field name rather than XML ID, and later IDs are
        // never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
