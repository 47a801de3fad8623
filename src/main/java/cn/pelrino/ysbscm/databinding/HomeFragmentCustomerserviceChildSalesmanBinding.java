/*
 * Wraps the inflated home_fragment_customerservice_child_salesman layout and exposes nine of its
 * child views as typed final fields, so callers reach them without their own findViewById calls.
 * Control enters through either inflate overload, which inflates the layout and hands the root to
 * bind, or through bind directly when a view tree already exists. bind resolves each child by id
 * inside the root's subtree and stops at the first one that is absent. It calls the private
 * constructor only when all nine are present, so a returned instance never holds a null view. The
 * root must be a PLinearLayout, since bind casts it to that type.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.RocketPullToRefreshFrameLayout;
import cn.pelrino.ysbscm.home.widget.PLinearLayout;

public final class HomeFragmentCustomerserviceChildSalesmanBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot, with its concrete type rather than plain
     * View.
     */
    @NonNull
    private final PLinearLayout rootView;

    /**
     * Each public field below is assigned once from bind's lookups and is non-null, because bind
     * throws before construction if any id is not found.
     */
    @NonNull
    public final EditText customerServiceChildSalesmanEdtSearch;

    @NonNull
    public final FrameLayout customerServiceChildSalesmanFlSearchWrapper;

    @NonNull
    public final ImageView customerServiceChildSalesmanIcClose;

    @NonNull
    public final PLinearLayout customerServiceChildSalesmanLlContent;

    @NonNull
    public final LinearLayout customerServiceChildSalesmanLlSearchHint;

    @NonNull
    public final RecyclerView customerServiceChildSalesmanRecylerView;

    @NonNull
    public final RocketPullToRefreshFrameLayout customerServiceChildSalesmanRefreshLayout;

    @NonNull
    public final LinearLayout customerServiceChildSalesmanSessionLlLoading;

    @NonNull
    public final TextView customerServiceChildSalesmanTvFilter;

    /**
     * Private so that instances come only from bind, which has already null-checked every
     * argument; the arguments are stored exactly as passed.
     */
    private HomeFragmentCustomerserviceChildSalesmanBinding(@NonNull PLinearLayout rootView,
            @NonNull EditText customerServiceChildSalesmanEdtSearch,
            @NonNull FrameLayout customerServiceChildSalesmanFlSearchWrapper,
            @NonNull ImageView customerServiceChildSalesmanIcClose,
            @NonNull PLinearLayout customerServiceChildSalesmanLlContent,
            @NonNull LinearLayout customerServiceChildSalesmanLlSearchHint,
            @NonNull RecyclerView customerServiceChildSalesmanRecylerView,
            @NonNull RocketPullToRefreshFrameLayout customerServiceChildSalesmanRefreshLayout,
            @NonNull LinearLayout customerServiceChildSalesmanSessionLlLoading,
            @NonNull TextView customerServiceChildSalesmanTvFilter) {
        this.rootView = rootView;
        this.customerServiceChildSalesmanEdtSearch = customerServiceChildSalesmanEdtSearch;
        this.customerServiceChildSalesmanFlSearchWrapper = customerServiceChildSalesmanFlSearchWrapper;
        this.customerServiceChildSalesmanIcClose = customerServiceChildSalesmanIcClose;
        this.customerServiceChildSalesmanLlContent = customerServiceChildSalesmanLlContent;
        this.customerServiceChildSalesmanLlSearchHint = customerServiceChildSalesmanLlSearchHint;
        this.customerServiceChildSalesmanRecylerView = customerServiceChildSalesmanRecylerView;
        this.customerServiceChildSalesmanRefreshLayout = customerServiceChildSalesmanRefreshLayout;
        this.customerServiceChildSalesmanSessionLlLoading = customerServiceChildSalesmanSessionLlLoading;
        this.customerServiceChildSalesmanTvFilter = customerServiceChildSalesmanTvFilter;
    }

    @Override
    @NonNull
    public PLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentCustomerserviceChildSalesmanBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Same as passing no parent and no attaching: layout params on the layout's root are then
        // not resolved against any container, and the caller must place the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentCustomerserviceChildSalesmanBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params suited to
        // the parent's type while leaving the attaching to the next step; parent may be null here.
        View root = inflater.inflate(R.layout.home_fragment_customerservice_child_salesman, parent, false);
        // The root is added by hand, before bind runs, so a true flag requires a non-null parent,
        // and a later missing-view exception leaves the root already inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFragmentCustomerserviceChildSalesmanBinding bind(@NonNull View rootView) {
        // Views are looked up in order; the first missing one is reported by its field name.
        String missingId;
        // Any break jumps past the return to the throw below; missingId is assigned before every
        // null check, so a new lookup must also set it first or the message would name the
        // previous view.
        missingId: {
            missingId = "customerServiceChildSalesmanEdtSearch";
            // The result is checked against EditText on assignment, so an id that belongs to a
            // different widget type fails with ClassCastException instead of taking the null path.
            EditText customerServiceChildSalesmanEdtSearch = rootView.findViewById(R.id.customer_service_child_salesman_edt_search);
            if (customerServiceChildSalesmanEdtSearch == null) {
                break missingId;
            }

            missingId = "customerServiceChildSalesmanFlSearchWrapper";
            // Example: if the edit field is found but this wrapper is not, missingId is now
            // "customerServiceChildSalesmanFlSearchWrapper", the break skips the remaining seven
            // lookups, and the message ends with that name.
            FrameLayout customerServiceChildSalesmanFlSearchWrapper = rootView.findViewById(R.id.customer_service_child_salesman_fl_search_wrapper);
            if (customerServiceChildSalesmanFlSearchWrapper == null) {
                break missingId;
            }

            missingId = "customerServiceChildSalesmanIcClose";
            ImageView customerServiceChildSalesmanIcClose = rootView.findViewById(R.id.customer_service_child_salesman_ic_close);
            if (customerServiceChildSalesmanIcClose == null) {
                break missingId;
            }

            missingId = "customerServiceChildSalesmanLlContent";
            PLinearLayout customerServiceChildSalesmanLlContent = rootView.findViewById(R.id.customer_service_child_salesman_ll_content);
            if (customerServiceChildSalesmanLlContent == null) {
                break missingId;
            }

            missingId = "customerServiceChildSalesmanLlSearchHint";
            LinearLayout customerServiceChildSalesmanLlSearchHint = rootView.findViewById(R.id.customer_service_child_salesman_ll_search_hint);
            if (customerServiceChildSalesmanLlSearchHint == null) {
                break missingId;
            }

            missingId = "customerServiceChildSalesmanRecylerView";
            RecyclerView customerServiceChildSalesmanRecylerView = rootView.findViewById(R.id.customer_service_child_salesman_recyler_view);
            if (customerServiceChildSalesmanRecylerView == null) {
                break missingId;
            }

            missingId = "customerServiceChildSalesmanRefreshLayout";
            RocketPullToRefreshFrameLayout customerServiceChildSalesmanRefreshLayout = rootView.findViewById(R.id.customer_service_child_salesman_refresh_layout);
            if (customerServiceChildSalesmanRefreshLayout == null) {
                break missingId;
            }

            missingId = "customerServiceChildSalesmanSessionLlLoading";
            LinearLayout customerServiceChildSalesmanSessionLlLoading = rootView.findViewById(R.id.customer_service_child_salesman_session_ll_loading);
            if (customerServiceChildSalesmanSessionLlLoading == null) {
                break missingId;
            }

            missingId = "customerServiceChildSalesmanTvFilter";
            TextView customerServiceChildSalesmanTvFilter = rootView.findViewById(R.id.customer_service_child_salesman_tv_filter);
            if (customerServiceChildSalesmanTvFilter == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null; the root cast still throws
            // ClassCastException if the layout's top view is not a PLinearLayout.
            return new HomeFragmentCustomerserviceChildSalesmanBinding((PLinearLayout) rootView,
                    customerServiceChildSalesmanEdtSearch, customerServiceChildSalesmanFlSearchWrapper,
                    customerServiceChildSalesmanIcClose, customerServiceChildSalesmanLlContent,
                    customerServiceChildSalesmanLlSearchHint, customerServiceChildSalesmanRecylerView,
                    customerServiceChildSalesmanRefreshLayout, customerServiceChildSalesmanSessionLlLoading,
                    customerServiceChildSalesmanTvFilter);
        }
        // The message names the field, not the resource, e.g.
        // customerServiceChildSalesmanRecylerView rather than
        // customer_service_child_salesman_recyler_view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
