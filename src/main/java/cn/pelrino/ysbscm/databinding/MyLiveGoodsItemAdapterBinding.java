/*
 * Holds typed references to the ten child views of the my_live_goods_item_adapter layout, looked
 * up once so code that fills a row does not search the tree again. Both inflate overloads create
 * the view tree and pass it to bind. bind resolves each child in a fixed order and throws
 * NullPointerException naming the first one missing; otherwise it hands every view to the private
 * constructor. The root is cast to LinearLayout, and pllMyLiveGoodsItem is a LinearLayout looked
 * up by its own id, separately from the root.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class MyLiveGoodsItemAdapterBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; bind casts the view it receives to LinearLayout before
     * storing it here.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivMyLiveGoodsItemLogo;

    @NonNull
    public final ImageView ivMyLiveGoodsItemMorePrice;

    /**
     * Found by id like the other children and held in its own field, apart from rootView, although
     * both are typed LinearLayout.
     */
    @NonNull
    public final LinearLayout pllMyLiveGoodsItem;

    @NonNull
    public final TextView tvMyLiveGoodsItemId;

    @NonNull
    public final TextView tvMyLiveGoodsItemLiveTime;

    @NonNull
    public final TextView tvMyLiveGoodsItemManufacture;

    @NonNull
    public final TextView tvMyLiveGoodsItemName;

    @NonNull
    public final TextView tvMyLiveGoodsItemPrice;

    @NonNull
    public final TextView tvMyLiveGoodsItemRule;

    /**
     * Typed only as View, so bind accepts whatever view carries this id and callers get no
     * subclass methods from it.
     */
    @NonNull
    public final View viewMyLiveGoodsItemPopupWindowTag;

    /**
     * Private so that only bind creates instances, and only after every lookup has returned a
     * non-null view.
     */
    private MyLiveGoodsItemAdapterBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivMyLiveGoodsItemLogo,
            @NonNull ImageView ivMyLiveGoodsItemMorePrice,
            @NonNull LinearLayout pllMyLiveGoodsItem, @NonNull TextView tvMyLiveGoodsItemId,
            @NonNull TextView tvMyLiveGoodsItemLiveTime,
            @NonNull TextView tvMyLiveGoodsItemManufacture, @NonNull TextView tvMyLiveGoodsItemName,
            @NonNull TextView tvMyLiveGoodsItemPrice, @NonNull TextView tvMyLiveGoodsItemRule,
            @NonNull View viewMyLiveGoodsItemPopupWindowTag) {
        this.rootView = rootView;
        this.ivMyLiveGoodsItemLogo = ivMyLiveGoodsItemLogo;
        this.ivMyLiveGoodsItemMorePrice = ivMyLiveGoodsItemMorePrice;
        this.pllMyLiveGoodsItem = pllMyLiveGoodsItem;
        this.tvMyLiveGoodsItemId = tvMyLiveGoodsItemId;
        this.tvMyLiveGoodsItemLiveTime = tvMyLiveGoodsItemLiveTime;
        this.tvMyLiveGoodsItemManufacture = tvMyLiveGoodsItemManufacture;
        this.tvMyLiveGoodsItemName = tvMyLiveGoodsItemName;
        this.tvMyLiveGoodsItemPrice = tvMyLiveGoodsItemPrice;
        this.tvMyLiveGoodsItemRule = tvMyLiveGoodsItemRule;
        this.viewMyLiveGoodsItemPopupWindowTag = viewMyLiveGoodsItemPopupWindowTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so no parent's layout params are applied and the
     * caller adds the root view itself.
     */
    @NonNull
    public static MyLiveGoodsItemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyLiveGoodsItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that the inflater can build layout params for it.
        // Attachment happens separately below and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.my_live_goods_item_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyLiveGoodsItemAdapterBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its field name.
        int id;
        String missingId;
        // Each failed lookup breaks out of this labelled block to the single throw after it;
        // success leaves through the return at its end.
        missingId: {
            // Lookup order decides what is reported: if both tvMyLiveGoodsItemPrice and
            // tvMyLiveGoodsItemRule were absent, the message would name only
            // tvMyLiveGoodsItemPrice, since it is checked first.
            id = R.id.iv_my_live_goods_item_logo;
            ImageView ivMyLiveGoodsItemLogo = rootView.findViewById(id);
            if (ivMyLiveGoodsItemLogo == null) {
                missingId = "ivMyLiveGoodsItemLogo";
                break missingId;
            }

            id = R.id.iv_my_live_goods_item_more_price;
            ImageView ivMyLiveGoodsItemMorePrice = rootView.findViewById(id);
            if (ivMyLiveGoodsItemMorePrice == null) {
                missingId = "ivMyLiveGoodsItemMorePrice";
                break missingId;
            }

            id = R.id.pll_my_live_goods_item;
            LinearLayout pllMyLiveGoodsItem = rootView.findViewById(id);
            if (pllMyLiveGoodsItem == null) {
                missingId = "pllMyLiveGoodsItem";
                break missingId;
            }

            id = R.id.tv_my_live_goods_item_id;
            TextView tvMyLiveGoodsItemId = rootView.findViewById(id);
            if (tvMyLiveGoodsItemId == null) {
                missingId = "tvMyLiveGoodsItemId";
                break missingId;
            }

            id = R.id.tv_my_live_goods_item_live_time;
            TextView tvMyLiveGoodsItemLiveTime = rootView.findViewById(id);
            if (tvMyLiveGoodsItemLiveTime == null) {
                missingId = "tvMyLiveGoodsItemLiveTime";
                break missingId;
            }

            id = R.id.tv_my_live_goods_item_manufacture;
            TextView tvMyLiveGoodsItemManufacture = rootView.findViewById(id);
            if (tvMyLiveGoodsItemManufacture == null) {
                missingId = "tvMyLiveGoodsItemManufacture";
                break missingId;
            }

            id = R.id.tv_my_live_goods_item_name;
            TextView tvMyLiveGoodsItemName = rootView.findViewById(id);
            if (tvMyLiveGoodsItemName == null) {
                missingId = "tvMyLiveGoodsItemName";
                break missingId;
            }

            id = R.id.tv_my_live_goods_item_price;
            TextView tvMyLiveGoodsItemPrice = rootView.findViewById(id);
            if (tvMyLiveGoodsItemPrice == null) {
                missingId = "tvMyLiveGoodsItemPrice";
                break missingId;
            }

            id = R.id.tv_my_live_goods_item_rule;
            TextView tvMyLiveGoodsItemRule = rootView.findViewById(id);
            if (tvMyLiveGoodsItemRule == null) {
                missingId = "tvMyLiveGoodsItemRule";
                break missingId;
            }

            // The resource id is spelled with popupWindow in mixed case, but the reported name
            // below is the field name, so an error message does not match the id text exactly.
            id = R.id.view_my_live_goods_item_popupWindow_tag;
            View viewMyLiveGoodsItemPopupWindowTag = rootView.findViewById(id);
            if (viewMyLiveGoodsItemPopupWindowTag == null) {
                missingId = "viewMyLiveGoodsItemPopupWindowTag";
                break missingId;
            }

            // Reached only after all ten lookups succeeded; a root that is not a LinearLayout
            // fails here with ClassCastException.
            return new MyLiveGoodsItemAdapterBinding((LinearLayout) rootView,
                    ivMyLiveGoodsItemLogo, ivMyLiveGoodsItemMorePrice, pllMyLiveGoodsItem,
                    tvMyLiveGoodsItemId, tvMyLiveGoodsItemLiveTime, tvMyLiveGoodsItemManufacture,
                    tvMyLiveGoodsItemName, tvMyLiveGoodsItemPrice, tvMyLiveGoodsItemRule,
                    viewMyLiveGoodsItemPopupWindowTag);
        }
        // Only a break reaches this point, so missingId always holds the field name of the first
        // view not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
