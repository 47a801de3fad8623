/*
 * Binds the quick_revert_edit_list_cell layout, a FrameLayout root with one TextView, to a typed
 * object. Both inflate methods end in bind, which looks up the single TextView by ID and throws
 * NullPointerException if it is absent, so the public field is never null in a returned binding.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class QuickRevertEditListCellBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView quickRevertEditListTvContent;

    private QuickRevertEditListCellBinding(@NonNull FrameLayout rootView,
            @NonNull TextView quickRevertEditListTvContent) {
        this.rootView = rootView;
        this.quickRevertEditListTvContent = quickRevertEditListTvContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuickRevertEditListCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuickRevertEditListCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated root rather than the parent reaches bind; a true
        // attachToParent with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.quick_revert_edit_list_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuickRevertEditListCellBinding bind(@NonNull View rootView) {
        int id = R.id.quick_revert_edit_list_tv_content;
        TextView quickRevertEditListTvContent = (TextView) rootView.findViewById(id);
        if (quickRevertEditListTvContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("quickRevertEditListTvContent"));
        }

        // The cast requires the root view to be a FrameLayout, otherwise ClassCastException is
        // thrown.
        return new QuickRevertEditListCellBinding((FrameLayout) rootView,
                quickRevertEditListTvContent);
    }
}
