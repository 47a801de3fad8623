/*
 * Binds the customer service navigation layout: a root RelativeLayout holding a LinearLayout for
 * the star area and two TextViews for salesman and store. Both inflate overloads funnel into bind.
 * bind fetches the three children in order and returns a holder only when all are present;
 * otherwise it throws a NullPointerException naming the first one missing.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class CustomerServiceNavigationLayoutBinding implements ViewBinding {
    /**
     * getRoot returns this field as a RelativeLayout, the same View that bind was given.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Stored as a LinearLayout container; bind checks only that the ID exists under the root, not
     * what it holds.
     */
    @NonNull
    public final LinearLayout customerServiceLlStar;

    @NonNull
    public final TextView tvCustomerServiceNavSalesman;

    @NonNull
    public final TextView tvCustomerServiceNavStore;

    private CustomerServiceNavigationLayoutBinding(@NonNull RelativeLayout rootView,
                                                   @NonNull LinearLayout customerServiceLlStar,
                                                   @NonNull TextView tvCustomerServiceNavSalesman,
                                                   @NonNull TextView tvCustomerServiceNavStore) {
        this.rootView = rootView;
        this.customerServiceLlStar = customerServiceLlStar;
        this.tvCustomerServiceNavSalesman = tvCustomerServiceNavSalesman;
        this.tvCustomerServiceNavStore = tvCustomerServiceNavStore;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomerServiceNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and attaches nothing; the caller decides where getRoot() goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomerServiceNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned View the layout's own root, so bind works on it and not on the
        // parent. Attaching afterwards requires a non-null parent.
        View root = inflater.inflate(R.layout.customer_service_navigation_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomerServiceNavigationLayoutBinding bind(@NonNull View rootView) {
        String missingId;
        // The labelled block lets any failed lookup skip the constructor and reach the throw, with
        // missingId naming that lookup.
        missingId:
        {
            missingId = "customerServiceLlStar";
            LinearLayout customerServiceLlStar = rootView.findViewById(R.id.customer_service_ll_star);
            if (customerServiceLlStar == null) {
                break missingId;
            }

            missingId = "tvCustomerServiceNavSalesman";
            TextView tvCustomerServiceNavSalesman = rootView.findViewById(R.id.tv_customer_service_nav_salesman);
            if (tvCustomerServiceNavSalesman == null) {
                break missingId;
            }

            missingId = "tvCustomerServiceNavStore";
            TextView tvCustomerServiceNavStore = rootView.findViewById(R.id.tv_customer_service_nav_store);
            if (tvCustomerServiceNavStore == null) {
                break missingId;
            }

            // Reached only when all three children were found. The cast requires a RelativeLayout
            // root.
            return new CustomerServiceNavigationLayoutBinding((RelativeLayout) rootView, customerServiceLlStar,
                    tvCustomerServiceNavSalesman, tvCustomerServiceNavStore);
        }
        // Example: if the star layout exists but R.id.tv_customer_service_nav_salesman does not,
        // the message ends "tvCustomerServiceNavSalesman" and the store TextView is never looked
        // up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
