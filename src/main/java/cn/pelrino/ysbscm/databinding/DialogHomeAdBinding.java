/*
 * Binds a home ad dialog layout whose ConstraintLayout root contains a content ConstraintLayout,
 * two ImageViews and two Guidelines. Each inflate overload inflates the dialog layout and ends in
 * bind. bind finds all five children by id in declaration order, builds the binding with the root
 * only when none is null, and otherwise throws with the field name.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class DialogHomeAdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clDialogContent;

    @NonNull
    public final ImageView ivAdView;

    @NonNull
    public final ImageView ivClose;

    /**
     * Guideline is a ConstraintLayout helper that is never drawn; it only gives other views a
     * position to constrain to.
     */
    @NonNull
    public final Guideline ycgAftersaleGuideLine1;

    @NonNull
    public final Guideline ycgAftersaleGuideLine2;

    /**
     * Only bind calls this, and only after all five lookups return non-null.
     */
    private DialogHomeAdBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clDialogContent, @NonNull ImageView ivAdView,
            @NonNull ImageView ivClose, @NonNull Guideline ycgAftersaleGuideLine1,
            @NonNull Guideline ycgAftersaleGuideLine2) {
        this.rootView = rootView;
        this.clDialogContent = clDialogContent;
        this.ivAdView = ivAdView;
        this.ivClose = ivClose;
        this.ycgAftersaleGuideLine1 = ycgAftersaleGuideLine1;
        this.ycgAftersaleGuideLine2 = ycgAftersaleGuideLine2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHomeAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the root is neither given parent layout
        // parameters nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHomeAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value as the dialog root. Attaching is done below, only for
        // attachToParent true, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_home_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHomeAdBinding bind(@NonNull View rootView) {
        // Leaves the block with the field name of the first view that is not found.
        int id;
        String missingName;
        missingId: {
            id = R.id.cl_dialog_content;
            missingName = "clDialogContent";
            ConstraintLayout clDialogContent = rootView.findViewById(id);
            if (clDialogContent == null) {
                break missingId;
            }

            id = R.id.iv_ad_view;
            missingName = "ivAdView";
            // The result of findViewById is cast to the declared type on assignment. A view with
            // id iv_ad_view that is not an ImageView therefore throws ClassCastException here,
            // before the null check.
            ImageView ivAdView = rootView.findViewById(id);
            if (ivAdView == null) {
                break missingId;
            }

            id = R.id.iv_close;
            missingName = "ivClose";
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ycg_aftersale_guide_line_1;
            missingName = "ycgAftersaleGuideLine1";
            // Guidelines are required like any other child, so a layout without
            // ycg_aftersale_guide_line_1 makes bind throw even though no visible view is missing.
            Guideline ycgAftersaleGuideLine1 = rootView.findViewById(id);
            if (ycgAftersaleGuideLine1 == null) {
                break missingId;
            }

            id = R.id.ycg_aftersale_guide_line_2;
            missingName = "ycgAftersaleGuideLine2";
            Guideline ycgAftersaleGuideLine2 = rootView.findViewById(id);
            if (ycgAftersaleGuideLine2 == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout.
            return new DialogHomeAdBinding((ConstraintLayout) rootView, clDialogContent, ivAdView,
                    ivClose, ycgAftersaleGuideLine1, ycgAftersaleGuideLine2);
        }
        // Example: with every child present except ycg_aftersale_guide_line_2, the message is
        // "Missing required view with ID: ycgAftersaleGuideLine2".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
