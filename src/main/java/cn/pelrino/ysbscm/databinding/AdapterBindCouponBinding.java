/*
 * Binds the adapter_bind_coupon layout to an object whose final fields point straight at ten of
 * its child views, so each view is looked up once instead of on every use. Both inflate overloads
 * build the layout and pass its root to bind. bind performs every lookup in a fixed order and then
 * either constructs the instance or throws. The private constructor sets the references once, and
 * nothing reassigns them.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class AdapterBindCouponBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llInputSecond;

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
    public final TextView tvCouponname;

    @NonNull
    public final TextView tvDiscText;

    @NonNull
    public final TextView tvRmbSymbol;

    @NonNull
    public final EditText tvSecond;

    private AdapterBindCouponBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llInputSecond, @NonNull RelativeLayout rlLeft,
            @NonNull RelativeLayout rlTop, @NonNull TextView tvBind,
            @NonNull TextView tvCouponhint, @NonNull TextView tvCouponlevel,
            @NonNull TextView tvCouponname, @NonNull TextView tvDiscText,
            @NonNull TextView tvRmbSymbol, @NonNull EditText tvSecond) {
        this.rootView = rootView;
        this.llInputSecond = llInputSecond;
        this.rlLeft = rlLeft;
        this.rlTop = rlTop;
        this.tvBind = tvBind;
        this.tvCouponhint = tvCouponhint;
        this.tvCouponlevel = tvCouponlevel;
        this.tvCouponname = tvCouponname;
        this.tvDiscText = tvDiscText;
        this.tvRmbSymbol = tvRmbSymbol;
        this.tvSecond = tvSecond;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that was handed to bind, which is the view a caller attaches to
        // a list row or container.
        return rootView;
    }

    @NonNull
    public static AdapterBindCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is left detached and without parent layout
        // params; the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterBindCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is given false even when attaching, so a non-null parent still supplies
        // layout params for the root while inflate returns the layout's root instead of the
        // parent.
        View root = inflater.inflate(R.layout.adapter_bind_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterBindCouponBinding bind(@NonNull View rootView) {
        // Breaks out with the field name of the first view that is missing.
        int id;
        // Assigned on each break path before the block is left; the success path returns from
        // inside the block and never reads it.
        String missingId;
        // Only the first missing view is reported: if rl_top is absent, ll_input_second and
        // rl_left are found, missingId becomes "rlTop", and the message reads "Missing required
        // view with ID: rlTop", naming the field and not the layout id.
        missingId: {
            id = R.id.ll_input_second;
            // findViewById searches rootView and its descendants, and the result is cast to the
            // variable's type, so a view with this id but another class throws ClassCastException
            // rather than yielding null.
            LinearLayout llInputSecond = rootView.findViewById(id);
            if (llInputSecond == null) {
                missingId = "llInputSecond";
                break missingId;
            }

            id = R.id.rl_left;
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

            id = R.id.tv_second;
            // The last lookup expects an EditText to match the field type; a plain TextView under
            // tv_second throws ClassCastException here.
            EditText tvSecond = rootView.findViewById(id);
            if (tvSecond == null) {
                missingId = "tvSecond";
                break missingId;
            }

            // The cast requires rootView itself to be a LinearLayout; any other root type throws
            // ClassCastException after all ten lookups have passed.
            return new AdapterBindCouponBinding((LinearLayout) rootView, llInputSecond, rlLeft,
                    rlTop, tvBind, tvCouponhint, tvCouponlevel, tvCouponname, tvDiscText,
                    tvRmbSymbol, tvSecond);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
