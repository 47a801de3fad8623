/*
 * Binds the after_sale_detail_product_adapter layout, rooted in a LinearLayout, to an object with
 * final references to three TextViews named for an apply count, a buy count and a drug name.
 * inflate builds the layout and passes its root to bind. bind looks up the three ids in order and
 * returns a binding only when all are present; otherwise it throws naming the first one missing.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class AfterSaleDetailProductAdapterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAfterSaleDetailProductAdapterApplyCount;

    @NonNull
    public final TextView tvAfterSaleDetailProductAdapterBuyCount;

    @NonNull
    public final TextView tvAfterSaleDetailProductAdapterDrugName;

    private AfterSaleDetailProductAdapterBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvAfterSaleDetailProductAdapterApplyCount,
            @NonNull TextView tvAfterSaleDetailProductAdapterBuyCount,
            @NonNull TextView tvAfterSaleDetailProductAdapterDrugName) {
        this.rootView = rootView;
        this.tvAfterSaleDetailProductAdapterApplyCount = tvAfterSaleDetailProductAdapterApplyCount;
        this.tvAfterSaleDetailProductAdapterBuyCount = tvAfterSaleDetailProductAdapterBuyCount;
        this.tvAfterSaleDetailProductAdapterDrugName = tvAfterSaleDetailProductAdapterDrugName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout given to bind, the top of the bound hierarchy.
        return rootView;
    }

    @NonNull
    public static AfterSaleDetailProductAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root is left detached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AfterSaleDetailProductAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching even with a parent, which still provides layout
        // params; addView then attaches on request and requires parent to be non-null.
        View root = inflater.inflate(R.layout.after_sale_detail_product_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AfterSaleDetailProductAdapterBinding bind(@NonNull View rootView) {
        // Breaks out with the field name of the first view that is missing.
        int id;
        String missingId;
        // With the buy count view absent, the apply count lookup succeeds, missingId becomes
        // "tvAfterSaleDetailProductAdapterBuyCount", and the drug name lookup never runs.
        missingId: {
            id = R.id.tv_after_sale_detail_product_adapter_apply_count;
            // A view found under this id that is not a TextView throws ClassCastException at the
            // assignment rather than reaching the null check.
            TextView tvAfterSaleDetailProductAdapterApplyCount = rootView.findViewById(id);
            if (tvAfterSaleDetailProductAdapterApplyCount == null) {
                missingId = "tvAfterSaleDetailProductAdapterApplyCount";
                break missingId;
            }

            id = R.id.tv_after_sale_detail_product_adapter_buy_count;
            TextView tvAfterSaleDetailProductAdapterBuyCount = rootView.findViewById(id);
            if (tvAfterSaleDetailProductAdapterBuyCount == null) {
                missingId = "tvAfterSaleDetailProductAdapterBuyCount";
                break missingId;
            }

            id = R.id.tv_after_sale_detail_product_adapter_drug_name;
            TextView tvAfterSaleDetailProductAdapterDrugName = rootView.findViewById(id);
            if (tvAfterSaleDetailProductAdapterDrugName == null) {
                missingId = "tvAfterSaleDetailProductAdapterDrugName";
                break missingId;
            }

            // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
            return new AfterSaleDetailProductAdapterBinding((LinearLayout) rootView,
                    tvAfterSaleDetailProductAdapterApplyCount,
                    tvAfterSaleDetailProductAdapterBuyCount,
                    tvAfterSaleDetailProductAdapterDrugName);
        }
        // Reached only by a break; the message ends with the field name, not the resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
