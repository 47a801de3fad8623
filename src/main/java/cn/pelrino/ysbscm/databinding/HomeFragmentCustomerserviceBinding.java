/*
 * Binds the customer service page layout, a FrameLayout root, to nine typed child references: two
 * ChatFilterLayout instances, a DrawerLayout, a ViewPager, a CustomerServiceNavBar, a
 * PLinearLayout, an ImageView, a FrameLayout and a LinearLayout. inflate creates the tree without
 * attaching it, optionally adds it to the parent, and hands it to bind. bind resolves all nine IDs
 * in field order and either returns a binding whose fields are all non-null or throws naming the
 * first absent view. The fields are public and final, so holders read them directly but cannot
 * reassign them.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.home.widget.ChatFilterLayout;
import cn.pelrino.ysbscm.home.widget.CustomerServiceNavBar;
import cn.pelrino.ysbscm.home.widget.PLinearLayout;

/**
 * 客服页面
 */
public final class HomeFragmentCustomerserviceBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * customerServiceClFilter and customerServiceSalesmanClFilter share the ChatFilterLayout type
     * but are bound from distinct IDs, so each holds its own instance.
     */
    @NonNull
    public final ChatFilterLayout customerServiceClFilter;

    @NonNull
    public final DrawerLayout customerServiceDlDrawerlayout;

    @NonNull
    public final FrameLayout customerServiceFlPageContent;

    @NonNull
    public final ImageView customerServiceIvNotOpen;

    @NonNull
    public final PLinearLayout customerServiceLlContent;

    @NonNull
    public final CustomerServiceNavBar customerServiceNavBar;

    @NonNull
    public final ChatFilterLayout customerServiceSalesmanClFilter;

    @NonNull
    public final ViewPager customerServiceViewPager;

    @NonNull
    public final LinearLayout llCustomerServiceDatabaseLoading;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null.
     */
    private HomeFragmentCustomerserviceBinding(@NonNull FrameLayout rootView,
            @NonNull ChatFilterLayout customerServiceClFilter,
            @NonNull DrawerLayout customerServiceDlDrawerlayout,
            @NonNull FrameLayout customerServiceFlPageContent,
            @NonNull ImageView customerServiceIvNotOpen,
            @NonNull PLinearLayout customerServiceLlContent,
            @NonNull CustomerServiceNavBar customerServiceNavBar,
            @NonNull ChatFilterLayout customerServiceSalesmanClFilter,
            @NonNull ViewPager customerServiceViewPager,
            @NonNull LinearLayout llCustomerServiceDatabaseLoading) {
        this.rootView = rootView;
        this.customerServiceClFilter = customerServiceClFilter;
        this.customerServiceDlDrawerlayout = customerServiceDlDrawerlayout;
        this.customerServiceFlPageContent = customerServiceFlPageContent;
        this.customerServiceIvNotOpen = customerServiceIvNotOpen;
        this.customerServiceLlContent = customerServiceLlContent;
        this.customerServiceNavBar = customerServiceNavBar;
        this.customerServiceSalesmanClFilter = customerServiceSalesmanClFilter;
        this.customerServiceViewPager = customerServiceViewPager;
        this.llCustomerServiceDatabaseLoading = llCustomerServiceDatabaseLoading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentCustomerserviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, no layout params are generated
        // for the root from the XML, and it is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentCustomerserviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is forced false so that inflate returns this layout's FrameLayout rather
        // than parent. addView then performs the attachment and requires parent to be non-null.
        View root = inflater.inflate(R.layout.home_fragment_customerservice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFragmentCustomerserviceBinding bind(@NonNull View rootView) {
        // Name of the first required view that is missing
        String missingName;
        // Nine lookups run in field order and stop at the first null. E.g. if
        // R.id.customer_service_nav_bar is missing, the first five views have been found,
        // missingName is customerServiceNavBar, and the last three IDs are never searched.
        missingId: {
            missingName = "customerServiceClFilter";
            // findViewById returns a generic type that is cast on assignment, so a view with this
            // ID but of another class throws ClassCastException here instead of counting as
            // missing.
            ChatFilterLayout customerServiceClFilter = rootView.findViewById(R.id.customer_service_cl_filter);
            if (customerServiceClFilter == null) {
                break missingId;
            }

            missingName = "customerServiceDlDrawerlayout";
            DrawerLayout customerServiceDlDrawerlayout = rootView.findViewById(R.id.customer_service_dl_drawerlayout);
            if (customerServiceDlDrawerlayout == null) {
                break missingId;
            }

            missingName = "customerServiceFlPageContent";
            FrameLayout customerServiceFlPageContent = rootView.findViewById(R.id.customer_service_fl_page_content);
            if (customerServiceFlPageContent == null) {
                break missingId;
            }

            missingName = "customerServiceIvNotOpen";
            ImageView customerServiceIvNotOpen = rootView.findViewById(R.id.customer_service_iv_not_open);
            if (customerServiceIvNotOpen == null) {
                break missingId;
            }

            missingName = "customerServiceLlContent";
            PLinearLayout customerServiceLlContent = rootView.findViewById(R.id.customer_service_ll_content);
            if (customerServiceLlContent == null) {
                break missingId;
            }

            missingName = "customerServiceNavBar";
            CustomerServiceNavBar customerServiceNavBar = rootView.findViewById(R.id.customer_service_nav_bar);
            if (customerServiceNavBar == null) {
                break missingId;
            }

            missingName = "customerServiceSalesmanClFilter";
            ChatFilterLayout customerServiceSalesmanClFilter = rootView.findViewById(R.id.customer_service_salesman_cl_filter);
            if (customerServiceSalesmanClFilter == null) {
                break missingId;
            }

            missingName = "customerServiceViewPager";
            ViewPager customerServiceViewPager = rootView.findViewById(R.id.customer_service_view_pager);
            if (customerServiceViewPager == null) {
                break missingId;
            }

            missingName = "llCustomerServiceDatabaseLoading";
            LinearLayout llCustomerServiceDatabaseLoading = rootView.findViewById(R.id.ll_customer_service_database_loading);
            if (llCustomerServiceDatabaseLoading == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast requires the layout root to be a
            // FrameLayout.
            return new HomeFragmentCustomerserviceBinding((FrameLayout) rootView,
                    customerServiceClFilter, customerServiceDlDrawerlayout,
                    customerServiceFlPageContent, customerServiceIvNotOpen, customerServiceLlContent,
                    customerServiceNavBar, customerServiceSalesmanClFilter, customerServiceViewPager,
                    llCustomerServiceDatabaseLoading);
        }
        // Reports only the first missing view, and by its field name rather than its XML ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
