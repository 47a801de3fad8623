/*
 * Wraps the single ImageView ysbLoadingDialogCircle of the inflated ysb_loading_dialog layout
 * together with its RelativeLayout root. inflate builds the tree and passes it to bind, which
 * performs the one lookup and throws if it fails.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

/**
 * ViewBinding for {@code R.layout.ysb_loading_dialog}.
 */
public final class YsbLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ysbLoadingDialogCircle;

  private YsbLoadingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ysbLoadingDialogCircle) {
    this.rootView = rootView;
    this.ysbLoadingDialogCircle = ysbLoadingDialogCircle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsbLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsbLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attaching happens inside the inflater; a true attachToParent requires a non-null parent
    // for the addView that follows.
    View root = inflater.inflate(R.layout.ysb_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsbLoadingDialogBinding bind(@NonNull View rootView) {
    // With a single required view, the missing name is a literal in the message instead of a
    // tracked variable.
    ImageView ysbLoadingDialogCircle =
        (ImageView) rootView.findViewById(R.id.ysb_loading_dialog_circle);
    if (ysbLoadingDialogCircle == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat("ysbLoadingDialogCircle"));
    }
    // Any root type other than RelativeLayout makes this cast throw ClassCastException.
    return new YsbLoadingDialogBinding((RelativeLayout) rootView, ysbLoadingDialogCircle);
  }
}
