/*
 * Turns the dialog_live_beauty layout into one object with typed references to its views. inflate
 * builds the view tree from XML and hands it to bind, and callers with an existing tree call bind
 * directly. bind looks up the BeautyPanel and the inner ConstraintLayout by ID and stores them
 * with the root. Both paths end in bind, so a missing view fails in the same place.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

import com.tencent.liteav.demo.beauty.BeautyPanel;

public final class DialogLiveBeautyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BeautyPanel liveDialogBeautyBeautyPanel;

  @NonNull
  public final ConstraintLayout liveDialogBeautyClRoot;

  private DialogLiveBeautyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BeautyPanel liveDialogBeautyBeautyPanel,
      @NonNull ConstraintLayout liveDialogBeautyClRoot) {
    this.rootView = rootView;
    this.liveDialogBeautyBeautyPanel = liveDialogBeautyBeautyPanel;
    this.liveDialogBeautyClRoot = liveDialogBeautyClRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, so parent only supplies layout params here. Attaching
    // happens on the next line, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_live_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveBeautyBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each lookup breaks out of this labeled block on its first null, so the exception names only
    // the first missing view.
    missingId: {
      id = R.id.live_dialog_beauty_beauty_panel;
      BeautyPanel liveDialogBeautyBeautyPanel = rootView.findViewById(id);
      if (liveDialogBeautyBeautyPanel == null) {
        missingId = "liveDialogBeautyBeautyPanel";
        break missingId;
      }

      id = R.id.live_dialog_beauty_cl_root;
      ConstraintLayout liveDialogBeautyClRoot = rootView.findViewById(id);
      if (liveDialogBeautyClRoot == null) {
        missingId = "liveDialogBeautyClRoot";
        break missingId;
      }

      // The cast requires the bound tree's top view to be a ConstraintLayout. findViewById also
      // matches the view it is called on, so a field can be the same object as rootView if the
      // root carries that ID.
      return new DialogLiveBeautyBinding((ConstraintLayout) rootView, liveDialogBeautyBeautyPanel,
          liveDialogBeautyClRoot);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
