/*
 * Binds the order_notification_switch layout, a LinearLayout holding three
 * NotificationSwitchItemLayout rows and a trailing plain View, to public fields. The inflate
 * overloads build the tree and pass its root to bind; bind can also wrap an already inflated tree.
 * Each ID is resolved in field order, and the first absent one ends binding with a
 * NullPointerException naming that field, so every field of a returned binding is non-null.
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
import cn.pelrino.ysbscm.component.customerservice.widget.NotificationSwitchItemLayout;

public final class OrderNotificationSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NotificationSwitchItemLayout llNotificationSwitchOrderDetail;

  @NonNull
  public final NotificationSwitchItemLayout llNotificationSwitchOrderRemind;

  @NonNull
  public final NotificationSwitchItemLayout llNotificationSwitchSound;

  /**
   * Typed as plain View, so any view class at v_notification_last satisfies the lookup.
   */
  @NonNull
  public final View vNotificationLast;

  private OrderNotificationSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull NotificationSwitchItemLayout llNotificationSwitchOrderDetail,
      @NonNull NotificationSwitchItemLayout llNotificationSwitchOrderRemind,
      @NonNull NotificationSwitchItemLayout llNotificationSwitchSound,
      @NonNull View vNotificationLast) {
    this.rootView = rootView;
    this.llNotificationSwitchOrderDetail = llNotificationSwitchOrderDetail;
    this.llNotificationSwitchOrderRemind = llNotificationSwitchOrderRemind;
    this.llNotificationSwitchSound = llNotificationSwitchSound;
    this.vNotificationLast = vNotificationLast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderNotificationSwitchBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderNotificationSwitchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root reaches bind; an attachToParent of true then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.order_notification_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderNotificationSwitchBinding bind(@NonNull View rootView) {
    String name;
    // Lookups run in field order, so when both row IDs are absent the message names
    // llNotificationSwitchOrderDetail, the first one checked.
    missingId: {
      name = "llNotificationSwitchOrderDetail";
      // The implicit cast to NotificationSwitchItemLayout throws ClassCastException if a view of
      // another class carries this ID.
      NotificationSwitchItemLayout llNotificationSwitchOrderDetail = rootView.findViewById(R.id.ll_notification_switch_order_detail);
      if (llNotificationSwitchOrderDetail == null) {
        break missingId;
      }

      name = "llNotificationSwitchOrderRemind";
      NotificationSwitchItemLayout llNotificationSwitchOrderRemind = rootView.findViewById(R.id.ll_notification_switch_order_remind);
      if (llNotificationSwitchOrderRemind == null) {
        break missingId;
      }

      name = "llNotificationSwitchSound";
      NotificationSwitchItemLayout llNotificationSwitchSound = rootView.findViewById(R.id.ll_notification_switch_sound);
      if (llNotificationSwitchSound == null) {
        break missingId;
      }

      name = "vNotificationLast";
      View vNotificationLast = rootView.findViewById(R.id.v_notification_last);
      if (vNotificationLast == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new OrderNotificationSwitchBinding((LinearLayout) rootView,
          llNotificationSwitchOrderDetail, llNotificationSwitchOrderRemind,
          llNotificationSwitchSound, vNotificationLast);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
