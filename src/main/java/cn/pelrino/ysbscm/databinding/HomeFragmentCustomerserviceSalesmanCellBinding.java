/*
 * Binds the home_fragment_customerservice_salesman_cell layout, whose root is a RelativeLayout, to
 * seven child views: six TextViews and one plain View. Either inflate overload inflates the layout
 * and passes the root to bind, and bind can also be called on an existing root. It resolves each
 * child by id and constructs the binding only when none is missing. The fields are final, so one
 * instance can be kept with its root and reused without repeating the lookups.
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

public final class HomeFragmentCustomerserviceSalesmanCellBinding implements ViewBinding {
    /**
     * The RelativeLayout given to bind, returned unchanged by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView customerServiceSalesmanCellTvCursor;

    @NonNull
    public final TextView customerServiceSalesmanCellTvHead;

    @NonNull
    public final TextView customerServiceSalesmanCellTvName;

    @NonNull
    public final TextView customerServiceSalesmanCellTvRecent;

    @NonNull
    public final TextView customerServiceSalesmanCellTvState;

    /**
     * Typed only as View, so callers get just the base View API, and bind accepts any widget class
     * under this id.
     */
    @NonNull
    public final View customerServiceSalesmanCellVGap;

    @NonNull
    public final TextView tvCustomerServiceSalesmanTimeoutState;

    /**
     * Six of the seven view arguments are TextViews, so the order must match the call in bind
     * exactly; swapping two would compile and silently point fields at the wrong views.
     */
    private HomeFragmentCustomerserviceSalesmanCellBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView customerServiceSalesmanCellTvCursor,
            @NonNull TextView customerServiceSalesmanCellTvHead,
            @NonNull TextView customerServiceSalesmanCellTvName,
            @NonNull TextView customerServiceSalesmanCellTvRecent,
            @NonNull TextView customerServiceSalesmanCellTvState,
            @NonNull View customerServiceSalesmanCellVGap,
            @NonNull TextView tvCustomerServiceSalesmanTimeoutState) {
        this.rootView = rootView;
        this.customerServiceSalesmanCellTvCursor = customerServiceSalesmanCellTvCursor;
        this.customerServiceSalesmanCellTvHead = customerServiceSalesmanCellTvHead;
        this.customerServiceSalesmanCellTvName = customerServiceSalesmanCellTvName;
        this.customerServiceSalesmanCellTvRecent = customerServiceSalesmanCellTvRecent;
        this.customerServiceSalesmanCellTvState = customerServiceSalesmanCellTvState;
        this.customerServiceSalesmanCellVGap = customerServiceSalesmanCellVGap;
        this.tvCustomerServiceSalesmanTimeoutState = tvCustomerServiceSalesmanTimeoutState;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentCustomerserviceSalesmanCellBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument overload with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentCustomerserviceSalesmanCellBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With a non-null parent the root gets layout params fitted to that parent's type, but it
        // stays detached until the explicit add below.
        View root = inflater.inflate(R.layout.home_fragment_customerservice_salesman_cell, parent, false);
        // A true flag requires a non-null parent; the add precedes bind, so the view is already in
        // parent if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFragmentCustomerserviceSalesmanCellBinding bind(@NonNull View rootView) {
        // Views are looked up in order; the first missing one is reported by its field name.
        String missingId;
        // A break skips all later lookups and the constructor and lands on the throw, with
        // missingId holding the last name assigned.
        missingId: {
            missingId = "customerServiceSalesmanCellTvCursor";
            TextView customerServiceSalesmanCellTvCursor = rootView.findViewById(R.id.customer_service_salesman_cell_tv_cursor);
            if (customerServiceSalesmanCellTvCursor == null) {
                break missingId;
            }

            missingId = "customerServiceSalesmanCellTvHead";
            TextView customerServiceSalesmanCellTvHead = rootView.findViewById(R.id.customer_service_salesman_cell_tv_head);
            if (customerServiceSalesmanCellTvHead == null) {
                break missingId;
            }

            missingId = "customerServiceSalesmanCellTvName";
            TextView customerServiceSalesmanCellTvName = rootView.findViewById(R.id.customer_service_salesman_cell_tv_name);
            if (customerServiceSalesmanCellTvName == null) {
                break missingId;
            }

            missingId = "customerServiceSalesmanCellTvRecent";
            TextView customerServiceSalesmanCellTvRecent = rootView.findViewById(R.id.customer_service_salesman_cell_tv_recent);
            if (customerServiceSalesmanCellTvRecent == null) {
                break missingId;
            }

            missingId = "customerServiceSalesmanCellTvState";
            TextView customerServiceSalesmanCellTvState = rootView.findViewById(R.id.customer_service_salesman_cell_tv_state);
            if (customerServiceSalesmanCellTvState == null) {
                break missingId;
            }

            missingId = "customerServiceSalesmanCellVGap";
            // This lookup cannot fail on type because any View is accepted; it fails only when the
            // id is absent.
            View customerServiceSalesmanCellVGap = rootView.findViewById(R.id.customer_service_salesman_cell_v_gap);
            if (customerServiceSalesmanCellVGap == null) {
                break missingId;
            }

            // Example: if every cell view exists except this one, missingId is
            // "tvCustomerServiceSalesmanTimeoutState" when the break runs, and the message ends
            // with that name.
            missingId = "tvCustomerServiceSalesmanTimeoutState";
            TextView tvCustomerServiceSalesmanTimeoutState = rootView.findViewById(R.id.tv_customer_service_salesman_timeout_state);
            if (tvCustomerServiceSalesmanTimeoutState == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout; otherwise ClassCastException is
            // thrown even though every child was found.
            return new HomeFragmentCustomerserviceSalesmanCellBinding((RelativeLayout) rootView,
                    customerServiceSalesmanCellTvCursor, customerServiceSalesmanCellTvHead,
                    customerServiceSalesmanCellTvName, customerServiceSalesmanCellTvRecent,
                    customerServiceSalesmanCellTvState, customerServiceSalesmanCellVGap,
                    tvCustomerServiceSalesmanTimeoutState);
        }
        // Reached only through a break, because the block itself ends in a return.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
