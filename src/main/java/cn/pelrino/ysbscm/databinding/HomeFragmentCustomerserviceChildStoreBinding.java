/*
 * Binds the home_fragment_customerservice_child_store layout to nine child views. inflate inflates
 * the layout and passes the root to bind. bind looks the children up by id and builds the instance
 * only if every one is found, otherwise it throws. The fields mix several naming prefixes with
 * unprefixed names, but all are resolved inside the same rootView subtree, so ids such as
 * session_ll_loading or refresh_service are matched only within this layout's tree. The root is
 * cast to PLinearLayout, the same type as the content field.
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

public final class HomeFragmentCustomerserviceChildStoreBinding implements ViewBinding {
    /**
     * Kept private; callers obtain it through getRoot, typed as the PLinearLayout that bind cast
     * it to.
     */
    @NonNull
    private final PLinearLayout rootView;

    @NonNull
    public final PLinearLayout customerServiceChildStoreLlContent;

    @NonNull
    public final EditText customerServiceEdtSearch;

    @NonNull
    public final LinearLayout customerServiceLlSearchHint;

    @NonNull
    public final RecyclerView customerServiceLvStores;

    @NonNull
    public final TextView customerServiceTvFilter;

    @NonNull
    public final FrameLayout homeFragmentFlSearchWrapper;

    @NonNull
    public final ImageView homeFragmentIcClose;

    @NonNull
    public final RocketPullToRefreshFrameLayout refreshService;

    @NonNull
    public final LinearLayout sessionLlLoading;

    /**
     * Several neighbouring parameters share a type, the root and content PLinearLayouts and the
     * two LinearLayouts, so the argument order in bind must match this list exactly; a swap would
     * compile and point fields at the wrong views.
     */
    private HomeFragmentCustomerserviceChildStoreBinding(@NonNull PLinearLayout rootView,
            @NonNull PLinearLayout customerServiceChildStoreLlContent,
            @NonNull EditText customerServiceEdtSearch, @NonNull LinearLayout customerServiceLlSearchHint,
            @NonNull RecyclerView customerServiceLvStores, @NonNull TextView customerServiceTvFilter,
            @NonNull FrameLayout homeFragmentFlSearchWrapper, @NonNull ImageView homeFragmentIcClose,
            @NonNull RocketPullToRefreshFrameLayout refreshService,
            @NonNull LinearLayout sessionLlLoading) {
        this.rootView = rootView;
        this.customerServiceChildStoreLlContent = customerServiceChildStoreLlContent;
        this.customerServiceEdtSearch = customerServiceEdtSearch;
        this.customerServiceLlSearchHint = customerServiceLlSearchHint;
        this.customerServiceLvStores = customerServiceLvStores;
        this.customerServiceTvFilter = customerServiceTvFilter;
        this.homeFragmentFlSearchWrapper = homeFragmentFlSearchWrapper;
        this.homeFragmentIcClose = homeFragmentIcClose;
        this.refreshService = refreshService;
        this.sessionLlLoading = sessionLlLoading;
    }

    @Override
    @NonNull
    public PLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentCustomerserviceChildStoreBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, leaving the caller to place the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentCustomerserviceChildStoreBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only shapes the root's layout params; false keeps the inflater from adding
        // the view, so the explicit add below is the only one.
        View root = inflater.inflate(R.layout.home_fragment_customerservice_child_store, parent, false);
        // A true flag with a null parent fails at addView; because adding precedes bind, a
        // missing-view exception afterwards leaves the root inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFragmentCustomerserviceChildStoreBinding bind(@NonNull View rootView) {
        // Views are looked up in order; the first missing one is reported by its field name.
        String missingId;
        // Every break leaves missingId holding the name of the lookup that just failed, which also
        // satisfies Java's definite-assignment check for the throw; a lookup added without its own
        // assignment would report the previous name.
        missingId: {
            missingId = "customerServiceChildStoreLlContent";
            PLinearLayout customerServiceChildStoreLlContent = rootView.findViewById(R.id.customer_service_child_store_ll_content);
            if (customerServiceChildStoreLlContent == null) {
                break missingId;
            }

            missingId = "customerServiceEdtSearch";
            EditText customerServiceEdtSearch = rootView.findViewById(R.id.customer_service_edt_search);
            if (customerServiceEdtSearch == null) {
                break missingId;
            }

            missingId = "customerServiceLlSearchHint";
            LinearLayout customerServiceLlSearchHint = rootView.findViewById(R.id.customer_service_ll_search_hint);
            if (customerServiceLlSearchHint == null) {
                break missingId;
            }

            missingId = "customerServiceLvStores";
            RecyclerView customerServiceLvStores = rootView.findViewById(R.id.customer_service_lv_stores);
            if (customerServiceLvStores == null) {
                break missingId;
            }

            missingId = "customerServiceTvFilter";
            TextView customerServiceTvFilter = rootView.findViewById(R.id.customer_service_tv_filter);
            if (customerServiceTvFilter == null) {
                break missingId;
            }

            missingId = "homeFragmentFlSearchWrapper";
            FrameLayout homeFragmentFlSearchWrapper = rootView.findViewById(R.id.home_fragment_fl_search_wrapper);
            if (homeFragmentFlSearchWrapper == null) {
                break missingId;
            }

            missingId = "homeFragmentIcClose";
            ImageView homeFragmentIcClose = rootView.findViewById(R.id.home_fragment_ic_close);
            if (homeFragmentIcClose == null) {
                break missingId;
            }

            missingId = "refreshService";
            // Example: with the first seven views present and refresh_service absent, the break
            // skips the sessionLlLoading lookup and the message ends in "refreshService".
            RocketPullToRefreshFrameLayout refreshService = rootView.findViewById(R.id.refresh_service);
            if (refreshService == null) {
                break missingId;
            }

            missingId = "sessionLlLoading";
            LinearLayout sessionLlLoading = rootView.findViewById(R.id.session_ll_loading);
            if (sessionLlLoading == null) {
                break missingId;
            }

            // Runs only after all nine null checks pass; a root that is not a PLinearLayout still
            // throws ClassCastException here.
            return new HomeFragmentCustomerserviceChildStoreBinding((PLinearLayout) rootView,
                    customerServiceChildStoreLlContent, customerServiceEdtSearch,
                    customerServiceLlSearchHint, customerServiceLvStores, customerServiceTvFilter,
                    homeFragmentFlSearchWrapper, homeFragmentIcClose, refreshService, sessionLlLoading);
        }
        // Reports the Java field name rather than the resource name, e.g. homeFragmentIcClose for
        // home_fragment_ic_close.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
