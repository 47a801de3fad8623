/*
 * Binds a common popup dialog layout with a ConstraintLayout root, an inner ConstraintLayout, a
 * close ImageView, a title TextView and a RecyclerView. Callers get a binding from either inflate
 * overload or from bind on an existing tree. All three paths end in bind, which checks the four
 * children in declaration order and builds the binding only when every one is present.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class DialogCommonPopupWindowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This field is separate from rootView. It holds the same object only if the root's own id is
     * common_dialog_cl_root, since findViewById also tests the view it is called on.
     */
    @NonNull
    public final ConstraintLayout commonDialogClRoot;

    @NonNull
    public final ImageView commonDialogIvClose;

    @NonNull
    public final TextView commonDialogIvTitle;

    @NonNull
    public final RecyclerView commonDialogRecyclerView;

    private DialogCommonPopupWindowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout commonDialogClRoot, @NonNull ImageView commonDialogIvClose,
            @NonNull TextView commonDialogIvTitle,
            @NonNull RecyclerView commonDialogRecyclerView) {
        this.rootView = rootView;
        this.commonDialogClRoot = commonDialogClRoot;
        this.commonDialogIvClose = commonDialogIvClose;
        this.commonDialogIvTitle = commonDialogIvTitle;
        this.commonDialogRecyclerView = commonDialogRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommonPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent: the root gets no parent layout parameters and
        // stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is forced to false so that the returned view is the dialog root. addView
        // below attaches it when requested, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_common_popup_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommonPopupWindowBinding bind(@NonNull View rootView) {
        // Leaves the block with the field name of the first view that is not found.
        int id;
        String missingName;
        missingId: {
            id = R.id.common_dialog_cl_root;
            missingName = "commonDialogClRoot";
            ConstraintLayout commonDialogClRoot = rootView.findViewById(id);
            if (commonDialogClRoot == null) {
                break missingId;
            }

            id = R.id.common_dialog_iv_close;
            missingName = "commonDialogIvClose";
            ImageView commonDialogIvClose = rootView.findViewById(id);
            if (commonDialogIvClose == null) {
                break missingId;
            }

            id = R.id.common_dialog_iv_title;
            missingName = "commonDialogIvTitle";
            TextView commonDialogIvTitle = rootView.findViewById(id);
            if (commonDialogIvTitle == null) {
                break missingId;
            }

            id = R.id.common_dialog_recycler_view;
            missingName = "commonDialogRecyclerView";
            // The RecyclerView is looked up last, so the error names it only when the three
            // earlier views were all found.
            RecyclerView commonDialogRecyclerView = rootView.findViewById(id);
            if (commonDialogRecyclerView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new DialogCommonPopupWindowBinding((ConstraintLayout) rootView,
                    commonDialogClRoot, commonDialogIvClose, commonDialogIvTitle,
                    commonDialogRecyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
