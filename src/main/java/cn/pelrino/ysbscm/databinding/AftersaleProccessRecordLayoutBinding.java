/*
 * Binds the aftersale_proccess_record_layout hierarchy, a LinearLayout root with one required
 * LinearLayout child. Both inflate overloads end in bind, which either returns a binding with that
 * child set or throws.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class AftersaleProccessRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findViewById also matches the view it is called on, so if the root itself carries this ID,
   * this field and rootView are the same object.
   */
  @NonNull
  public final LinearLayout llAftersaleProcessRecordRoot;

  private AftersaleProccessRecordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAftersaleProcessRecordRoot) {
    this.rootView = rootView;
    this.llAftersaleProcessRecordRoot = llAftersaleProcessRecordRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AftersaleProccessRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AftersaleProccessRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params, and the attachment
    // is done by hand below.
    View root = inflater.inflate(R.layout.aftersale_proccess_record_layout, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AftersaleProccessRecordLayoutBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block: this one lookup either succeeds or throws at
    // once.
    LinearLayout llAftersaleProcessRecordRoot =
        (LinearLayout) rootView.findViewById(R.id.ll_aftersale_process_record_root);
    if (llAftersaleProcessRecordRoot == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat("llAftersaleProcessRecordRoot"));
    }

    // This cast throws ClassCastException when the view given to bind is not a LinearLayout.
    return new AftersaleProccessRecordLayoutBinding((LinearLayout) rootView,
        llAftersaleProcessRecordRoot);
  }
}
