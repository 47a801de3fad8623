/*
 * Binds the layout_aftersale_type_selected_item layout, whose root is a RelativeLayout. inflate
 * builds the tree and calls bind. bind looks up an ImageView, a RelativeLayout and a TextView and
 * throws on the first one missing, then stores them with the root.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class LayoutAftersaleTypeSelectedItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given View to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAfterSaleTypeSelected;

    /**
     * Found by ID under the root. Since findViewById also checks the root itself, this can be the
     * same object as rootView if the root carries rl_after_sale_type.
     */
    @NonNull
    public final RelativeLayout rlAfterSaleType;

    @NonNull
    public final TextView tvAfterSaleType;

    private LayoutAftersaleTypeSelectedItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivAfterSaleTypeSelected, @NonNull RelativeLayout rlAfterSaleType,
            @NonNull TextView tvAfterSaleType) {
        this.rootView = rootView;
        this.ivAfterSaleTypeSelected = ivAfterSaleTypeSelected;
        this.rlAfterSaleType = rlAfterSaleType;
        this.tvAfterSaleType = tvAfterSaleType;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAftersaleTypeSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAftersaleTypeSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned View is the item's own root for bind.
        View root = inflater.inflate(R.layout.layout_aftersale_type_selected_item, parent, false);
        // A true flag needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAftersaleTypeSelectedItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its field name set.
        int id;
        String missingId;
        // Example: if rl_after_sale_type is missing, the first lookup succeeds, the second breaks
        // out, and the exception names rlAfterSaleType.
        missingId: {
            id = R.id.iv_after_sale_type_selected;
            missingId = "ivAfterSaleTypeSelected";
            ImageView ivAfterSaleTypeSelected = rootView.findViewById(id);
            if (ivAfterSaleTypeSelected == null) {
                break missingId;
            }

            id = R.id.rl_after_sale_type;
            missingId = "rlAfterSaleType";
            RelativeLayout rlAfterSaleType = rootView.findViewById(id);
            if (rlAfterSaleType == null) {
                break missingId;
            }

            id = R.id.tv_after_sale_type;
            missingId = "tvAfterSaleType";
            TextView tvAfterSaleType = rootView.findViewById(id);
            if (tvAfterSaleType == null) {
                break missingId;
            }

            // Reached only when all three lookups returned non-null.
            return new LayoutAftersaleTypeSelectedItemBinding((RelativeLayout) rootView,
                    ivAfterSaleTypeSelected, rlAfterSaleType, tvAfterSaleType);
        }
        // Reached only through a break, with missingId naming the failed field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
