/*
 * Gives typed access to the four views of the dialog_live_dialog layout: a ConstraintLayout, a
 * close ImageView, a title TextView and a RecyclerView. Both inflate overloads build the tree and
 * pass it to bind. bind resolves each ID in field order and stores the results with the root in
 * final fields. After a successful bind, every field is non-null, so callers can use them without
 * checks.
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

public final class DialogLiveDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout liveDialogClRoot;

  @NonNull
  public final ImageView liveDialogIvClose;

  @NonNull
  public final TextView liveDialogIvTitle;

  @NonNull
  public final RecyclerView liveDialogRecyclerView;

  private DialogLiveDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout liveDialogClRoot, @NonNull ImageView liveDialogIvClose,
      @NonNull TextView liveDialogIvTitle, @NonNull RecyclerView liveDialogRecyclerView) {
    this.rootView = rootView;
    this.liveDialogClRoot = liveDialogClRoot;
    this.liveDialogIvClose = liveDialogIvClose;
    this.liveDialogIvTitle = liveDialogIvTitle;
    this.liveDialogRecyclerView = liveDialogRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the same result as passing a null parent with false, so the root has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches the view. When parent is
    // non-null, it only shapes the layout params, and the explicit addView below handles
    // attachment.
    View root = inflater.inflate(R.layout.dialog_live_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveDialogBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The lookups run in declaration order. The first null sets missingId and jumps past the
    // constructor call to the throw, and later IDs are not checked.
    missingId: {
      id = R.id.live_dialog_cl_root;
      // findViewById casts to the declared type, so a view with this ID but a different class
      // raises a ClassCastException here rather than the missing-view error.
      ConstraintLayout liveDialogClRoot = rootView.findViewById(id);
      if (liveDialogClRoot == null) {
        missingId = "liveDialogClRoot";
        break missingId;
      }

      id = R.id.live_dialog_iv_close;
      ImageView liveDialogIvClose = rootView.findViewById(id);
      if (liveDialogIvClose == null) {
        missingId = "liveDialogIvClose";
        break missingId;
      }

      id = R.id.live_dialog_iv_title;
      TextView liveDialogIvTitle = rootView.findViewById(id);
      if (liveDialogIvTitle == null) {
        missingId = "liveDialogIvTitle";
        break missingId;
      }

      id = R.id.live_dialog_recycler_view;
      RecyclerView liveDialogRecyclerView = rootView.findViewById(id);
      if (liveDialogRecyclerView == null) {
        missingId = "liveDialogRecyclerView";
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws. Binding a tree from some
      // other layout therefore fails here even if all four IDs are present.
      return new DialogLiveDialogBinding((ConstraintLayout) rootView, liveDialogClRoot,
          liveDialogIvClose, liveDialogIvTitle, liveDialogRecyclerView);
    }
    // missingId holds the field name rather than the resource name. For example, a layout without
    // live_dialog_iv_title reports liveDialogIvTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
