/*
 * Binds the adapter_goods layout to an object with final references to an ImageView, a
 * LinearLayout and three TextViews, all under a RelativeLayout root. inflate builds the layout and
 * hands its root to bind. bind resolves the five views in order and constructs the binding only
 * when all are present, otherwise throwing with the first missing field name.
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

public final class AdapterGoodsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgGoodsPic;

    @NonNull
    public final LinearLayout llPic;

    @NonNull
    public final TextView tvBind;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPrice;

    private AdapterGoodsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgGoodsPic,
            @NonNull LinearLayout llPic, @NonNull TextView tvBind, @NonNull TextView tvName,
            @NonNull TextView tvPrice) {
        this.rootView = rootView;
        this.imgGoodsPic = imgGoodsPic;
        this.llPic = llPic;
        this.tvBind = tvBind;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached with no parent layout params; the caller attaches getRoot()
        // later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching, while a non-null parent still gives the root
        // layout params; addView below attaches only on request, and then parent must not be null.
        View root = inflater.inflate(R.layout.adapter_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterGoodsBinding bind(@NonNull View rootView) {
        // Breaks out with the field name of the first view that is missing.
        int id;
        String missingId;
        // Stops at the first absent view: if ll_pic is missing, imgGoodsPic is found, missingId
        // becomes "llPic", and the message is "Missing required view with ID: llPic".
        missingId: {
            id = R.id.img_goods_pic;
            // The found view is cast to ImageView on assignment, so a different class under
            // img_goods_pic throws ClassCastException instead of reaching the null check.
            ImageView imgGoodsPic = rootView.findViewById(id);
            if (imgGoodsPic == null) {
                missingId = "imgGoodsPic";
                break missingId;
            }

            id = R.id.ll_pic;
            LinearLayout llPic = rootView.findViewById(id);
            if (llPic == null) {
                missingId = "llPic";
                break missingId;
            }

            id = R.id.tv_bind;
            TextView tvBind = rootView.findViewById(id);
            if (tvBind == null) {
                missingId = "tvBind";
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                missingId = "tvName";
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = rootView.findViewById(id);
            if (tvPrice == null) {
                missingId = "tvPrice";
                break missingId;
            }

            // rootView itself must be a RelativeLayout for this cast to succeed.
            return new AdapterGoodsBinding((RelativeLayout) rootView, imgGoodsPic, llPic, tvBind,
                    tvName, tvPrice);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
