/*
 * Binds six child views of R.layout.auth_certification_layout, whose root is a RelativeLayout: a
 * ConstraintLayout, three ImageViews, a LinearLayout and a TextView. inflate creates the tree,
 * optionally attaches it to a parent and calls bind. bind resolves each child once by ID and
 * passes them all to the private constructor. Any missing child stops bind with a
 * NullPointerException naming that field, so a returned binding always holds six non-null views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class AuthCertificationLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout clYcgCertification;

    @NonNull
    public final ImageView ivYcgCertification;

    @NonNull
    public final ImageView ivYcgCertificationDelete;

    @NonNull
    public final ImageView ivYcgCertificationUploadState;

    @NonNull
    public final LinearLayout llYcgCertificationUploadState;

    @NonNull
    public final TextView tvYcgCertificationUploadState;

    /**
     * Reached only from bind after every lookup succeeded; it assigns references without touching
     * the views.
     */
    private AuthCertificationLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout clYcgCertification, @NonNull ImageView ivYcgCertification,
            @NonNull ImageView ivYcgCertificationDelete,
            @NonNull ImageView ivYcgCertificationUploadState,
            @NonNull LinearLayout llYcgCertificationUploadState,
            @NonNull TextView tvYcgCertificationUploadState) {
        this.rootView = rootView;
        this.clYcgCertification = clYcgCertification;
        this.ivYcgCertification = ivYcgCertification;
        this.ivYcgCertificationDelete = ivYcgCertificationDelete;
        this.ivYcgCertificationUploadState = ivYcgCertificationUploadState;
        this.llYcgCertificationUploadState = llYcgCertificationUploadState;
        this.tvYcgCertificationUploadState = tvYcgCertificationUploadState;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthCertificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the caller must add getRoot() to a container and the
        // root's XML layout parameters are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AuthCertificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns this layout's root instead of the parent, and a
        // given parent only supplies LayoutParams.
        View root = inflater.inflate(R.layout.auth_certification_layout, parent, false);
        // Requires a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuthCertificationLayoutBinding bind(@NonNull View rootView) {
        // Name of the field whose view was not found, used in the exception message
        String missingId;
        // For example, if iv_ycg_certification_upload_state is missing, the first three lookups
        // succeed, the fourth breaks with missingId set to ivYcgCertificationUploadState, and the
        // last two IDs are not searched.
        missingId: {
            missingId = "clYcgCertification";
            // findViewById is generic, so this assignment casts implicitly; a view with this ID
            // that is not a ConstraintLayout throws ClassCastException here instead of breaking
            // out.
            ConstraintLayout clYcgCertification = rootView.findViewById(R.id.cl_ycg_certification);
            if (clYcgCertification == null) {
                break missingId;
            }

            missingId = "ivYcgCertification";
            ImageView ivYcgCertification = rootView.findViewById(R.id.iv_ycg_certification);
            if (ivYcgCertification == null) {
                break missingId;
            }

            missingId = "ivYcgCertificationDelete";
            // findViewById searches the root and all its descendants, so each of these views may
            // sit at any depth below the root.
            ImageView ivYcgCertificationDelete = rootView.findViewById(R.id.iv_ycg_certification_delete);
            if (ivYcgCertificationDelete == null) {
                break missingId;
            }

            missingId = "ivYcgCertificationUploadState";
            ImageView ivYcgCertificationUploadState = rootView.findViewById(R.id.iv_ycg_certification_upload_state);
            if (ivYcgCertificationUploadState == null) {
                break missingId;
            }

            missingId = "llYcgCertificationUploadState";
            LinearLayout llYcgCertificationUploadState = rootView.findViewById(R.id.ll_ycg_certification_upload_state);
            if (llYcgCertificationUploadState == null) {
                break missingId;
            }

            missingId = "tvYcgCertificationUploadState";
            TextView tvYcgCertificationUploadState = rootView.findViewById(R.id.tv_ycg_certification_upload_state);
            if (tvYcgCertificationUploadState == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after all six children are found, so a root of the
            // wrong type throws ClassCastException here.
            return new AuthCertificationLayoutBinding((RelativeLayout) rootView,
                    clYcgCertification, ivYcgCertification, ivYcgCertificationDelete,
                    ivYcgCertificationUploadState, llYcgCertificationUploadState,
                    tvYcgCertificationUploadState);
        }
        // Reachable only through a break; the message ends in the Java field name of the first
        // view not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
