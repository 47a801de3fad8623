/*
 * Binds the normal_popup_window layout, whose ConstraintLayout root holds a RecyclerView exposed
 * as windowRvContent and a plain View exposed as windowVBottom. inflate creates the tree and calls
 * bind. bind resolves both children in that order and throws NullPointerException naming the first
 * one that is absent. The root is then cast to ConstraintLayout.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class NormalPopupWindowBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the root to that type; callers reach it through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView windowRvContent;

    @NonNull
    public final View windowVBottom;

    private NormalPopupWindowBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView windowRvContent, @NonNull View windowVBottom) {
        this.rootView = rootView;
        this.windowRvContent = windowRvContent;
        this.windowVBottom = windowVBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NormalPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NormalPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the explicit add below needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.normal_popup_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NormalPopupWindowBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its field name.
        int id;
        String missingId;
        // If both children were missing, only windowRvContent would be named, because it is
        // checked first.
        missingId: {
            id = R.id.window_rv_content;
            RecyclerView windowRvContent = rootView.findViewById(id);
            if (windowRvContent == null) {
                missingId = "windowRvContent";
                break missingId;
            }

            id = R.id.window_v_bottom;
            View windowVBottom = rootView.findViewById(id);
            if (windowVBottom == null) {
                missingId = "windowVBottom";
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after both
            // lookups have passed.
            return new NormalPopupWindowBinding((ConstraintLayout) rootView, windowRvContent,
                    windowVBottom);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
