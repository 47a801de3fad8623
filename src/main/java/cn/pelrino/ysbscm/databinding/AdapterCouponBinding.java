/*
 * Binds the adapter_coupon layout, whose root is a RelativeLayout, to an object holding final
 * references to nine of its child views. inflate builds the layout and passes the root to bind.
 * bind looks the views up in a fixed order and either constructs the instance or throws, so no
 * half-filled binding can exist. After the private constructor runs, the references never change.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class AdapterCouponBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rlLeft;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final TextView tvBind;

    @NonNull
    public final TextView tvCouponhint;

    @NonNull
    public final TextView tvCouponlevel;

    @NonNull
    public final TextView tvCouponmsg;

    @NonNull
    public final TextView tvCouponname;

    @NonNull
    public final TextView tvDiscText;

    @NonNull
    public final TextView tvRmbSymbol;

    private AdapterCouponBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rlLeft, @NonNull RelativeLayout rlTop,
            @NonNull TextView tvBind, @NonNull TextView tvCouponhint,
            @NonNull TextView tvCouponlevel, @NonNull TextView tvCouponmsg,
            @NonNull TextView tvCouponname, @NonNull TextView tvDiscText,
            @NonNull TextView tvRmbSymbol) {
        this.rootView = rootView;
        this.rlLeft = rlLeft;
        this.rlTop = rlTop;
        this.tvBind = tvBind;
        this.tvCouponhint = tvCouponhint;
        this.tvCouponlevel = tvCouponlevel;
        this.tvCouponmsg = tvCouponmsg;
        this.tvCouponname = tvCouponname;
        this.tvDiscText = tvDiscText;
        this.tvRmbSymbol = tvRmbSymbol;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout that bind received, for the caller to attach or use as a
        // list row.
        return rootView;
    }

    @NonNull
    public static AdapterCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root is left detached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, yet a non-null parent still shapes the
        // root's layout params; attaching, when asked, is done by addView below.
        View root = inflater.inflate(R.layout.adapter_coupon, parent, false);
        // parent must not be null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterCouponBinding bind(@NonNull View rootView) {
        // Breaks out with the field name of the first view that is missing.
        int id;
        String missingId;
        // missingId is set on each break path and read only by the throw after the block; the
        // success path returns inside it.
        missingId: {
            id = R.id.rl_left;
            // The first lookup that finds nothing decides the message: if rl_left is absent, the
            // block stops at once and the exception reads "Missing required view with ID: rlLeft",
            // even when later views are missing too.
            RelativeLayout rlLeft = rootView.findViewById(id);
            if (rlLeft == null) {
                missingId = "rlLeft";
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout rlTop = rootView.findViewById(id);
            if (rlTop == null) {
                missingId = "rlTop";
                break missingId;
            }

            id = R.id.tv_bind;
            TextView tvBind = rootView.findViewById(id);
            if (tvBind == null) {
                missingId = "tvBind";
                break missingId;
            }

            id = R.id.tv_couponhint;
            TextView tvCouponhint = rootView.findViewById(id);
            if (tvCouponhint == null) {
                missingId = "tvCouponhint";
                break missingId;
            }

            id = R.id.tv_couponlevel;
            TextView tvCouponlevel = rootView.findViewById(id);
            if (tvCouponlevel == null) {
                missingId = "tvCouponlevel";
                break missingId;
            }

            // tv_couponmsg is checked between tv_couponlevel and tv_couponname; a view found under
            // this id that is not a TextView throws ClassCastException at the assignment.
            id = R.id.tv_couponmsg;
            TextView tvCouponmsg = rootView.findViewById(id);
            if (tvCouponmsg == null) {
                missingId = "tvCouponmsg";
                break missingId;
            }

            id = R.id.tv_couponname;
            TextView tvCouponname = rootView.findViewById(id);
            if (tvCouponname == null) {
                missingId = "tvCouponname";
                break missingId;
            }

            id = R.id.tv_disc_text;
            TextView tvDiscText = rootView.findViewById(id);
            if (tvDiscText == null) {
                missingId = "tvDiscText";
                break missingId;
            }

            id = R.id.tv_rmb_symbol;
            TextView tvRmbSymbol = rootView.findViewById(id);
            if (tvRmbSymbol == null) {
                missingId = "tvRmbSymbol";
                break missingId;
            }

            // The cast needs rootView itself to be a RelativeLayout, or ClassCastException follows
            // once all nine lookups pass.
            return new AdapterCouponBinding((RelativeLayout) rootView, rlLeft, rlTop, tvBind,
                    tvCouponhint, tvCouponlevel, tvCouponmsg, tvCouponname, tvDiscText, tvRmbSymbol
                    );
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
