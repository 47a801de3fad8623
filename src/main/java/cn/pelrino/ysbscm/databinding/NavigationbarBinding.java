/*
 * Binds the navigationbar layout and exposes ivBack, llRight, navigationTitleTv, rlBarcontent and
 * vLine as typed fields. inflate builds the view tree and passes it to bind. bind checks all five
 * children in that order and throws NullPointerException naming the first one that is absent. Only
 * when all five are found does it cast the root to LinearLayout and build the instance.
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

public final class NavigationbarBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; it is the view handed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llRight;

    @NonNull
    public final TextView navigationTitleTv;

    @NonNull
    public final RelativeLayout rlBarcontent;

    @NonNull
    public final View vLine;

    /**
     * Private, so the only route to an instance is bind, which has already rejected null lookups.
     */
    private NavigationbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull LinearLayout llRight, @NonNull TextView navigationTitleTv,
            @NonNull RelativeLayout rlBarcontent, @NonNull View vLine) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llRight = llRight;
        this.navigationTitleTv = navigationTitleTv;
        this.rlBarcontent = rlBarcontent;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attachment, so no parent's layout params are applied and the caller must
     * add the returned root itself.
     */
    @NonNull
    public static NavigationbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavigationbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is forced false so the parent only shapes the layout params; the addView
        // below attaches, and it requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.navigationbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavigationbarBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its field name.
        int id;
        String missingId;
        // With vLine and rlBarcontent both missing, the message names rlBarcontent, because it is
        // checked before vLine.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                missingId = "ivBack";
                break missingId;
            }

            id = R.id.ll_right;
            LinearLayout llRight = rootView.findViewById(id);
            if (llRight == null) {
                missingId = "llRight";
                break missingId;
            }

            id = R.id.navigation_title_tv;
            TextView navigationTitleTv = rootView.findViewById(id);
            if (navigationTitleTv == null) {
                missingId = "navigationTitleTv";
                break missingId;
            }

            id = R.id.rl_barcontent;
            RelativeLayout rlBarcontent = rootView.findViewById(id);
            if (rlBarcontent == null) {
                missingId = "rlBarcontent";
                break missingId;
            }

            id = R.id.v_line;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                missingId = "vLine";
                break missingId;
            }

            // All five lookups succeeded by this point; a root that is not a LinearLayout throws
            // ClassCastException here.
            return new NavigationbarBinding((LinearLayout) rootView, ivBack, llRight,
                    navigationTitleTv, rlBarcontent, vLine);
        }
        // missingId is set before every break, so the message always names a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
