/*
 * Binds the aftersale_process_state_layout hierarchy, a LinearLayout root with one required
 * TextView. Either inflate overload, or a direct call to bind, yields a binding with that TextView
 * set, or an exception.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class AftersaleProcessStateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findViewById also matches the root itself, so a TextView found at this ID must be a
   * descendant, because the root is cast to LinearLayout.
   */
  @NonNull
  public final TextView tvAftersaleProcess;

  private AftersaleProcessStateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAftersaleProcess) {
    this.rootView = rootView;
    this.tvAftersaleProcess = tvAftersaleProcess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AftersaleProcessStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AftersaleProcessStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below when it is requested.
    View root = inflater.inflate(R.layout.aftersale_process_state_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AftersaleProcessStateLayoutBinding bind(@NonNull View rootView) {
    // There is only one lookup here, so it throws directly instead of using a labeled block.
    TextView tvAftersaleProcess = (TextView) rootView.findViewById(R.id.tv_aftersale_process);
    if (tvAftersaleProcess == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvAftersaleProcess"));
    }

    // This cast throws ClassCastException when the view given to bind is not a LinearLayout.
    return new AftersaleProcessStateLayoutBinding((LinearLayout) rootView, tvAftersaleProcess);
  }
}
