/*
 * Binds a coupon item whose root is a RelativeLayout. The item holds an ImageView, an inner
 * RelativeLayout and five TextViews for the hint, level, name, delete label and currency symbol.
 * inflate builds the item from R.layout.couponview and passes its root to bind. bind looks up all
 * seven children in a fixed order and either constructs the holder or throws a
 * NullPointerException naming the first ID it could not find.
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

/**
 * 优惠券item
 */
public final class CouponviewBinding implements ViewBinding {
    /**
     * The root type here is RelativeLayout, so getRoot returns a RelativeLayout rather than the
     * LinearLayout used by the complain bindings.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgGoodsPic;

    /**
     * Typed RelativeLayout like the root, but taken from the lookup of R.id.rl_top rather than
     * from the root itself.
     */
    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final TextView tvCouponhint;

    @NonNull
    public final TextView tvCouponlevel;

    @NonNull
    public final TextView tvCouponname;

    @NonNull
    public final TextView tvDeleteGoods;

    @NonNull
    public final TextView tvRmbSymbol;

    private CouponviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgGoodsPic,
                              @NonNull RelativeLayout rlTop, @NonNull TextView tvCouponhint,
                              @NonNull TextView tvCouponlevel, @NonNull TextView tvCouponname,
                              @NonNull TextView tvDeleteGoods, @NonNull TextView tvRmbSymbol) {
        this.rootView = rootView;
        this.imgGoodsPic = imgGoodsPic;
        this.rlTop = rlTop;
        this.tvCouponhint = tvCouponhint;
        this.tvCouponlevel = tvCouponlevel;
        this.tvCouponname = tvCouponname;
        this.tvDeleteGoods = tvDeleteGoods;
        this.tvRmbSymbol = tvRmbSymbol;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CouponviewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the root's layout_ attributes are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CouponviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // false makes inflate return the coupon root instead of the parent, so bind receives the
        // RelativeLayout it casts.
        View root = inflater.inflate(R.layout.couponview, parent, false);
        if (attachToParent) {
            // Attaching is done here by hand, which requires a non-null parent whenever
            // attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CouponviewBinding bind(@NonNull View rootView) {
        String missingId;
        // Each lookup first records its field name in missingId, so a break hands the throw the
        // right name.
        missingId:
        {
            missingId = "imgGoodsPic";
            // findViewById searches rootView and all its descendants, so the image may be nested
            // at any depth.
            ImageView imgGoodsPic = rootView.findViewById(R.id.img_goods_pic);
            if (imgGoodsPic == null) {
                break missingId;
            }

            missingId = "rlTop";
            RelativeLayout rlTop = rootView.findViewById(R.id.rl_top);
            if (rlTop == null) {
                break missingId;
            }

            missingId = "tvCouponhint";
            TextView tvCouponhint = rootView.findViewById(R.id.tv_couponhint);
            if (tvCouponhint == null) {
                break missingId;
            }

            missingId = "tvCouponlevel";
            TextView tvCouponlevel = rootView.findViewById(R.id.tv_couponlevel);
            if (tvCouponlevel == null) {
                break missingId;
            }

            missingId = "tvCouponname";
            TextView tvCouponname = rootView.findViewById(R.id.tv_couponname);
            if (tvCouponname == null) {
                break missingId;
            }

            missingId = "tvDeleteGoods";
            TextView tvDeleteGoods = rootView.findViewById(R.id.tv_delete_goods);
            if (tvDeleteGoods == null) {
                break missingId;
            }

            missingId = "tvRmbSymbol";
            TextView tvRmbSymbol = rootView.findViewById(R.id.tv_rmb_symbol);
            if (tvRmbSymbol == null) {
                break missingId;
            }

            // Runs only after all seven lookups succeed. The cast requires the layout's root to be
            // a RelativeLayout, otherwise it throws ClassCastException.
            return new CouponviewBinding((RelativeLayout) rootView, imgGoodsPic, rlTop, tvCouponhint, tvCouponlevel,
                    tvCouponname, tvDeleteGoods, tvRmbSymbol);
        }
        // Example: if only R.id.tv_rmb_symbol is absent, six lookups pass and the message ends
        // "tvRmbSymbol".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
