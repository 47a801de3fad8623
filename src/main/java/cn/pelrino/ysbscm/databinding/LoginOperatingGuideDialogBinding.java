/*
 * Binds the login_operating_guide_dialog layout, a LinearLayout root whose only looked-up child is
 * the btn_ensure button; inflate creates the layout and bind throws NullPointerException naming
 * btnEnsure when that button is absent.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class LoginOperatingGuideDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnsure;

  private LoginOperatingGuideDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEnsure) {
    this.rootView = rootView;
    this.btnEnsure = btnEnsure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginOperatingGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginOperatingGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here; attaching happens through addView, so a
    // null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.login_operating_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginOperatingGuideDialogBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      Button btnEnsure = rootView.findViewById(R.id.btn_ensure);
      if (btnEnsure == null) {
        missingId = "btnEnsure";
        break missingId;
      }
      // Only btn_ensure is checked, so other children of the layout have no fields here; the root
      // must still be a LinearLayout for the cast.
      return new LoginOperatingGuideDialogBinding((LinearLayout) rootView, btnEnsure);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
