/*
 * Provides typed views for a time-select dialog layout: a RelativeLayout root, five TextViews, a
 * LinearLayout and a RelativeLayout found by id. Inflation delegates to bind, which runs seven
 * findViewById lookups in a fixed order. The first null ends the labelled block and becomes a
 * NullPointerException carrying that field's name. Otherwise the private constructor stores all
 * seven views plus the root.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class DialogDashTimeSelectBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView dashTimeSelectTvCancel;

    @NonNull
    public final TextView dashTimeSelectTvContent;

    @NonNull
    public final TextView dashTimeSelectTvOk;

    @NonNull
    public final TextView dashTimeSelectTvSelectBtn;

    @NonNull
    public final TextView dashTimeSelectTvTitle;

    @NonNull
    public final LinearLayout llContentView;

    /**
     * Looked up by rl_root_view, separately from rootView. If the inflated root has that id, both
     * fields hold the same object, because findViewById matches the view it is called on.
     */
    @NonNull
    public final RelativeLayout rlRootView;

    /**
     * The argument order must match the call in bind exactly. With five TextView parameters side
     * by side, swapping two would still compile and bind the wrong views.
     */
    private DialogDashTimeSelectBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView dashTimeSelectTvCancel, @NonNull TextView dashTimeSelectTvContent,
            @NonNull TextView dashTimeSelectTvOk, @NonNull TextView dashTimeSelectTvSelectBtn,
            @NonNull TextView dashTimeSelectTvTitle, @NonNull LinearLayout llContentView,
            @NonNull RelativeLayout rlRootView) {
        this.rootView = rootView;
        this.dashTimeSelectTvCancel = dashTimeSelectTvCancel;
        this.dashTimeSelectTvContent = dashTimeSelectTvContent;
        this.dashTimeSelectTvOk = dashTimeSelectTvOk;
        this.dashTimeSelectTvSelectBtn = dashTimeSelectTvSelectBtn;
        this.dashTimeSelectTvTitle = dashTimeSelectTvTitle;
        this.llContentView = llContentView;
        this.rlRootView = rlRootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDashTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without parent layout parameters and left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDashTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the dialog root. The optional parent
        // only contributes layout parameters until addView runs.
        View root = inflater.inflate(R.layout.dialog_dash_time_select, parent, false);
        // When this is true, parent must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDashTimeSelectBinding bind(@NonNull View rootView) {
        // Leaves the block with the field name of the first view that is not found.
        int id;
        String missingName;
        missingId: {
            id = R.id.dash_time_select_tv_cancel;
            missingName = "dashTimeSelectTvCancel";
            // Lookups run in the same order as the fields, so when several views are missing, the
            // earliest one in this sequence is reported.
            TextView dashTimeSelectTvCancel = rootView.findViewById(id);
            if (dashTimeSelectTvCancel == null) {
                break missingId;
            }

            id = R.id.dash_time_select_tv_content;
            missingName = "dashTimeSelectTvContent";
            TextView dashTimeSelectTvContent = rootView.findViewById(id);
            if (dashTimeSelectTvContent == null) {
                break missingId;
            }

            id = R.id.dash_time_select_tv_ok;
            missingName = "dashTimeSelectTvOk";
            TextView dashTimeSelectTvOk = rootView.findViewById(id);
            if (dashTimeSelectTvOk == null) {
                break missingId;
            }

            id = R.id.dash_time_select_tv_select_btn;
            missingName = "dashTimeSelectTvSelectBtn";
            TextView dashTimeSelectTvSelectBtn = rootView.findViewById(id);
            if (dashTimeSelectTvSelectBtn == null) {
                break missingId;
            }

            id = R.id.dash_time_select_tv_title;
            missingName = "dashTimeSelectTvTitle";
            TextView dashTimeSelectTvTitle = rootView.findViewById(id);
            if (dashTimeSelectTvTitle == null) {
                break missingId;
            }

            id = R.id.ll_content_view;
            missingName = "llContentView";
            LinearLayout llContentView = rootView.findViewById(id);
            if (llContentView == null) {
                break missingId;
            }

            id = R.id.rl_root_view;
            missingName = "rlRootView";
            RelativeLayout rlRootView = rootView.findViewById(id);
            if (rlRootView == null) {
                break missingId;
            }

            // The cast requires the root view to be a RelativeLayout.
            return new DialogDashTimeSelectBinding((RelativeLayout) rootView,
                    dashTimeSelectTvCancel, dashTimeSelectTvContent, dashTimeSelectTvOk,
                    dashTimeSelectTvSelectBtn, dashTimeSelectTvTitle, llContentView, rlRootView);
        }
        // Example: a tree lacking only ll_content_view passes the five TextView checks, then fails
        // with "Missing required view with ID: llContentView".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
