/*
 * Wraps a list item whose root is a ConstraintLayout containing one TextView, and exposes both as
 * typed references. Inflating and binding an existing view both finish in bind. bind finds the
 * text view or throws a NullPointerException naming it; the resulting holder's final fields never
 * change.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class ChooseJumpTargetListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvJumpTarget;

    private ChooseJumpTargetListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvJumpTarget) {
        this.rootView = rootView;
        this.tvJumpTarget = tvJumpTarget;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChooseJumpTargetListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChooseJumpTargetListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done after inflation so the return value is this binding rather than
        // parent. parent is still supplied so the root's layout attributes become params for it.
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.choose_jump_target_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChooseJumpTargetListItemBinding bind(@NonNull View rootView) {
        // Each lookup records the field name reported if its view is missing.
        int id;
        String missingName;
        missingId: {
            id = R.id.tv_jump_target;
            missingName = "tvJumpTarget";
            TextView tvJumpTarget = rootView.findViewById(id);
            if (tvJumpTarget == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, the type getRoot returns; a root of another
            // class fails this cast with ClassCastException.
            return new ChooseJumpTargetListItemBinding((ConstraintLayout) rootView, tvJumpTarget);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
