/*
 * Holds typed references to the six views of the activity_search_coupon layout, so callers reach
 * them as fields instead of looking each one up. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds each required view by ID, stops at the first one that is
 * absent, and otherwise hands them all, with the root cast to LinearLayout, to the private
 * constructor. A caller that already has a tree can call bind directly. Apart from these final
 * references into that one tree, an instance keeps no state.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.customerservice.widget.TouchedListView;

public final class ActivitySearchCouponBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot; bind casts whatever view it is given to
     * LinearLayout, so a root of another type throws ClassCastException before any instance
     * exists.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText customerServiceEdtSearch;

    @NonNull
    public final FrameLayout homeFragmentFlSearchWrapper;

    @NonNull
    public final ImageView homeFragmentIcClose;

    @NonNull
    public final LinearLayout listEmptyView;

    @NonNull
    public final TouchedListView listviewCoupon;

    @NonNull
    public final YSBSCMNavigationBar nav;

    /**
     * Private, so every instance comes from bind after all six lookups have returned non-null
     * views.
     */
    private ActivitySearchCouponBinding(@NonNull LinearLayout rootView,
            @NonNull EditText customerServiceEdtSearch,
            @NonNull FrameLayout homeFragmentFlSearchWrapper,
            @NonNull ImageView homeFragmentIcClose, @NonNull LinearLayout listEmptyView,
            @NonNull TouchedListView listviewCoupon, @NonNull YSBSCMNavigationBar nav) {
        this.rootView = rootView;
        this.customerServiceEdtSearch = customerServiceEdtSearch;
        this.homeFragmentFlSearchWrapper = homeFragmentFlSearchWrapper;
        this.homeFragmentIcClose = homeFragmentIcClose;
        this.listEmptyView = listEmptyView;
        this.listviewCoupon = listviewCoupon;
        this.nav = nav;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, the type bind already cast the root to.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no layout params from a container and stays detached
     * until the caller adds it.
     */
    @NonNull
    public static ActivitySearchCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static ActivitySearchCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here still lets parent supply layout params, but makes inflate return the
        // layout's own root rather than parent. bind therefore searches the new tree, and the add
        // below happens only on request.
        View root = inflater.inflate(R.layout.activity_search_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchCouponBinding bind(@NonNull View rootView) {
        // Each view's field name is recorded before the lookup so a missing one can be reported.
        String missingId;
        // Any failed lookup breaks out of this block to the throw, so the first missing view in
        // this order ends the search and later ones are never looked up. Reaching the return means
        // all six were found.
        missingId: {
            missingId = "customerServiceEdtSearch";
            // findViewById checks rootView itself and then its descendants. A view found under
            // this ID with an unexpected class fails the cast with ClassCastException before the
            // null check is reached.
            EditText customerServiceEdtSearch = (EditText) rootView.findViewById(R.id.customer_service_edt_search);
            if (customerServiceEdtSearch == null) {
                break missingId;
            }

            missingId = "homeFragmentFlSearchWrapper";
            FrameLayout homeFragmentFlSearchWrapper = (FrameLayout) rootView.findViewById(R.id.home_fragment_fl_search_wrapper);
            if (homeFragmentFlSearchWrapper == null) {
                break missingId;
            }

            missingId = "homeFragmentIcClose";
            ImageView homeFragmentIcClose = (ImageView) rootView.findViewById(R.id.home_fragment_ic_close);
            if (homeFragmentIcClose == null) {
                break missingId;
            }

            missingId = "listEmptyView";
            LinearLayout listEmptyView = (LinearLayout) rootView.findViewById(R.id.list_emptyView);
            if (listEmptyView == null) {
                break missingId;
            }

            missingId = "listviewCoupon";
            TouchedListView listviewCoupon = (TouchedListView) rootView.findViewById(R.id.listview_coupon);
            if (listviewCoupon == null) {
                break missingId;
            }

            missingId = "nav";
            YSBSCMNavigationBar nav = (YSBSCMNavigationBar) rootView.findViewById(R.id.nav);
            if (nav == null) {
                break missingId;
            }

            return new ActivitySearchCouponBinding((LinearLayout) rootView,
                    customerServiceEdtSearch, homeFragmentFlSearchWrapper, homeFragmentIcClose,
                    listEmptyView, listviewCoupon, nav);
        }
        // Reached only through a break. Example: if home_fragment_fl_search_wrapper is absent,
        // missingId was last set to "homeFragmentFlSearchWrapper", so the message ends with that
        // field name rather than the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
