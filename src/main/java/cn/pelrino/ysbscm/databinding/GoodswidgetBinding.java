/*
 * Holds typed references to the three child views of the goods layout under its LinearLayout root,
 * so callers reach them without repeated lookups. Either inflate overload builds the view tree and
 * passes it to bind, which looks up each child by ID and throws if one is absent. An already
 * inflated view can also be passed to bind directly. All fields are final and set once in the
 * private constructor.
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

/**
 * 商品视图
 */
public final class GoodswidgetBinding implements ViewBinding {
    /**
     * Top view of the layout, returned by getRoot; this is the view to add to a container or use
     * as content.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgGoodsPic;

    @NonNull
    public final TextView tvDeleteGoods;

    @NonNull
    public final TextView tvGoodsname;

    private GoodswidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgGoodsPic,
            @NonNull TextView tvDeleteGoods, @NonNull TextView tvGoodsname) {
        this.rootView = rootView;
        this.imgGoodsPic = imgGoodsPic;
        this.tvDeleteGoods = tvDeleteGoods;
        this.tvGoodsname = tvGoodsname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoodswidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoodswidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached: with attachToRoot true the inflater would return parent rather
        // than the new root, and bind would search the wrong tree. The parent still supplies
        // layout params for the root.
        View root = inflater.inflate(R.layout.goodswidget, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoodswidgetBinding bind(@NonNull View rootView) {
        // Name of the first required view that is missing
        String missingName;
        // Each step records its field name before searching, so a break leaves missingName naming
        // the first view not found; e.g. if R.id.tv_delete_goods is absent, the message ends in
        // tvDeleteGoods and tv_goodsname is never searched.
        missingId: {
            missingName = "imgGoodsPic";
            ImageView imgGoodsPic = rootView.findViewById(R.id.img_goods_pic);
            if (imgGoodsPic == null) {
                break missingId;
            }

            missingName = "tvDeleteGoods";
            TextView tvDeleteGoods = rootView.findViewById(R.id.tv_delete_goods);
            if (tvDeleteGoods == null) {
                break missingId;
            }

            missingName = "tvGoodsname";
            TextView tvGoodsname = rootView.findViewById(R.id.tv_goodsname);
            if (tvGoodsname == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless rootView is a LinearLayout; findViewById
            // matches the root itself as well as its descendants.
            return new GoodswidgetBinding((LinearLayout) rootView, imgGoodsPic, tvDeleteGoods,
                    tvGoodsname);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
