/*
 * Gives typed access to the settings_new_order_hint_activity layout: a TextView, a CheckBox and a
 * YSBSCMNavigationBar under a LinearLayout root. The inflate overloads inflate the layout and pass
 * the root to bind. bind checks each child by ID in turn and builds the instance only if all three
 * are present. Otherwise it throws a NullPointerException naming the first missing field.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

public final class SettingsNewOrderHintActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newInfoLabel;

  @NonNull
  public final CheckBox newOrderHintCbToggle;

  @NonNull
  public final YSBSCMNavigationBar newOrderHintNavigationBar;

  private SettingsNewOrderHintActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView newInfoLabel, @NonNull CheckBox newOrderHintCbToggle,
      @NonNull YSBSCMNavigationBar newOrderHintNavigationBar) {
    this.rootView = rootView;
    this.newInfoLabel = newInfoLabel;
    this.newOrderHintCbToggle = newOrderHintCbToggle;
    this.newOrderHintNavigationBar = newOrderHintNavigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsNewOrderHintActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsNewOrderHintActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so that LayoutInflater returns the layout root, which bind
    // requires; a non-null parent only supplies layout params, and attaching happens through
    // addView.
    View root = inflater.inflate(R.layout.settings_new_order_hint_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsNewOrderHintActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its field name.
    int id;
    String missingId;
    // Checks run label, checkbox, navigation bar; with the checkbox and bar both missing, only
    // "newOrderHintCbToggle" is reported.
    missingId: {
      id = R.id.new_info_label;
      TextView newInfoLabel = rootView.findViewById(id);
      if (newInfoLabel == null) {
        missingId = "newInfoLabel";
        break missingId;
      }

      id = R.id.new_order_hint_cb_toggle;
      // The checkbox must be a CheckBox or a subclass, otherwise the inferred cast from
      // findViewById throws ClassCastException.
      CheckBox newOrderHintCbToggle = rootView.findViewById(id);
      if (newOrderHintCbToggle == null) {
        missingId = "newOrderHintCbToggle";
        break missingId;
      }

      id = R.id.new_order_hint_navigation_bar;
      YSBSCMNavigationBar newOrderHintNavigationBar = rootView.findViewById(id);
      if (newOrderHintNavigationBar == null) {
        missingId = "newOrderHintNavigationBar";
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new SettingsNewOrderHintActivityBinding((LinearLayout) rootView, newInfoLabel,
          newOrderHintCbToggle, newOrderHintNavigationBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
