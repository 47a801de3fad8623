/*
 * Binds the hot-sales product row, exposing five text views, two image views and a RelativeLayout
 * next to the root LinearLayout. inflate produces the view tree and passes it to bind, which
 * resolves the nine children one after another by ID. The first failed lookup ends the chain and
 * raises a NullPointerException carrying that view's field name. A binding is therefore only built
 * when all nine views are present. Fields are final and set once in the private constructor.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

/**
 * 热销产品
 */
public final class LayoutHotsalesProductItemBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot(); typed LinearLayout because bind casts the root
     * to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView hotSalesDesc;

    @NonNull
    public final TextView hotSalesFactoryName;

    @NonNull
    public final ImageView hotSalesIcon;

    @NonNull
    public final ImageView hotSalesLogo;

    @NonNull
    public final TextView hotSalesSaleVolume;

    @NonNull
    public final TextView hotSalesSalesAmount;

    @NonNull
    public final TextView hotSalesStoreNum;

    @NonNull
    public final TextView hotSalesUnitPrice;

    @NonNull
    public final RelativeLayout rlSalesLogoContainer;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private LayoutHotsalesProductItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView hotSalesDesc, @NonNull TextView hotSalesFactoryName,
            @NonNull ImageView hotSalesIcon, @NonNull ImageView hotSalesLogo,
            @NonNull TextView hotSalesSaleVolume, @NonNull TextView hotSalesSalesAmount,
            @NonNull TextView hotSalesStoreNum, @NonNull TextView hotSalesUnitPrice,
            @NonNull RelativeLayout rlSalesLogoContainer) {
        this.rootView = rootView;
        this.hotSalesDesc = hotSalesDesc;
        this.hotSalesFactoryName = hotSalesFactoryName;
        this.hotSalesIcon = hotSalesIcon;
        this.hotSalesLogo = hotSalesLogo;
        this.hotSalesSaleVolume = hotSalesSaleVolume;
        this.hotSalesSalesAmount = hotSalesSalesAmount;
        this.hotSalesStoreNum = hotSalesStoreNum;
        this.hotSalesUnitPrice = hotSalesUnitPrice;
        this.rlSalesLogoContainer = rlSalesLogoContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHotsalesProductItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHotsalesProductItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with false gives the root its layout params without attaching
        // it; the addView below attaches it and needs parent to be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.layout_hotsales_product_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHotsalesProductItemBinding bind(@NonNull View rootView) {

        // Leaves the block with the field name of the first missing view.
        String missingId;
        missingId: {
            // The order of these checks decides the reported name. With hot_sales_desc and
            // hot_sales_logo both absent, the chain stops at the first and the message names
            // "hotSalesDesc".
            missingId = "hotSalesDesc";
            TextView hotSalesDesc = rootView.findViewById(R.id.hot_sales_desc);
            if (hotSalesDesc == null) {
                break missingId;
            }

            missingId = "hotSalesFactoryName";
            TextView hotSalesFactoryName = rootView.findViewById(R.id.hot_sales_factory_name);
            if (hotSalesFactoryName == null) {
                break missingId;
            }

            missingId = "hotSalesIcon";
            ImageView hotSalesIcon = rootView.findViewById(R.id.hot_sales_icon);
            if (hotSalesIcon == null) {
                break missingId;
            }

            missingId = "hotSalesLogo";
            ImageView hotSalesLogo = rootView.findViewById(R.id.hot_sales_logo);
            if (hotSalesLogo == null) {
                break missingId;
            }

            missingId = "hotSalesSaleVolume";
            TextView hotSalesSaleVolume = rootView.findViewById(R.id.hot_sales_saleVolume);
            if (hotSalesSaleVolume == null) {
                break missingId;
            }

            missingId = "hotSalesSalesAmount";
            TextView hotSalesSalesAmount = rootView.findViewById(R.id.hot_sales_salesAmount);
            if (hotSalesSalesAmount == null) {
                break missingId;
            }

            missingId = "hotSalesStoreNum";
            TextView hotSalesStoreNum = rootView.findViewById(R.id.hot_sales_store_num);
            if (hotSalesStoreNum == null) {
                break missingId;
            }

            missingId = "hotSalesUnitPrice";
            TextView hotSalesUnitPrice = rootView.findViewById(R.id.hot_sales_unit_price);
            if (hotSalesUnitPrice == null) {
                break missingId;
            }

            missingId = "rlSalesLogoContainer";
            // Each lookup searches the whole tree under rootView, so these views may sit at any
            // depth, not only as direct children of the root.
            RelativeLayout rlSalesLogoContainer = rootView.findViewById(R.id.rl_sales_logo_container);
            if (rlSalesLogoContainer == null) {
                break missingId;
            }

            // The cast runs only after all nine lookups succeed; a root that is not a LinearLayout
            // then throws ClassCastException instead of the missing-view error.
            return new LayoutHotsalesProductItemBinding((LinearLayout) rootView, hotSalesDesc,
                    hotSalesFactoryName, hotSalesIcon, hotSalesLogo, hotSalesSaleVolume,
                    hotSalesSalesAmount, hotSalesStoreNum, hotSalesUnitPrice,
                    rlSalesLogoContainer);
        }
        // Reached only through a break, since the block ends in a return; missingId then holds the
        // name assigned just before the failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
