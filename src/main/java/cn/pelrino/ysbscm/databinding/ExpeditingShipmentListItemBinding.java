/*
 * Wraps one inflated expediting shipment list row and exposes its eleven child views as final
 * fields, so callers avoid repeated lookups. Either inflate overload loads the row layout and
 * hands its root to bind. A caller with an already inflated view can call bind directly. bind
 * looks up every child by its resource id in a fixed order and builds the holder only when all are
 * present; otherwise it throws, naming the first field it could not find. The root must be a
 * LinearLayout, and getRoot returns that same instance.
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

/**
 * Implements ViewBinding by returning the LinearLayout root captured in bind, and the covariant
 * return type spares callers a cast.
 */
public final class ExpeditingShipmentListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvExpeditingShipmentItemCompanyName;

  @NonNull
  public final TextView tvExpeditingShipmentItemDate;

  @NonNull
  public final TextView tvExpeditingShipmentItemNameAndPhone;

  @NonNull
  public final TextView tvExpeditingShipmentItemOrderAmount;

  @NonNull
  public final TextView tvExpeditingShipmentItemOrderTime;

  @NonNull
  public final TextView tvExpeditingShipmentItemOrdersn;

  /**
   * Typed as LinearLayout, not TextView, despite its tv prefix, so callers get container methods
   * and must not treat it as a TextView.
   */
  @NonNull
  public final LinearLayout tvExpeditingShipmentItemStateAbout;

  @NonNull
  public final TextView tvExpeditingShipmentItemStateState;

  @NonNull
  public final TextView tvExpeditingShipmentItemStateTime;

  @NonNull
  public final TextView tvOrderState;

  /**
   * A plain View, so bind accepts whatever view class sits under its id and only checks that one
   * is present.
   */
  @NonNull
  public final View vExpeditingShipmentItemBottomLine;

  /**
   * Private, so instances come only from bind after all eleven lookups have succeeded; it stores
   * the views without checking them again.
   */
  private ExpeditingShipmentListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvExpeditingShipmentItemCompanyName,
      @NonNull TextView tvExpeditingShipmentItemDate,
      @NonNull TextView tvExpeditingShipmentItemNameAndPhone,
      @NonNull TextView tvExpeditingShipmentItemOrderAmount,
      @NonNull TextView tvExpeditingShipmentItemOrderTime,
      @NonNull TextView tvExpeditingShipmentItemOrdersn,
      @NonNull LinearLayout tvExpeditingShipmentItemStateAbout,
      @NonNull TextView tvExpeditingShipmentItemStateState,
      @NonNull TextView tvExpeditingShipmentItemStateTime, @NonNull TextView tvOrderState,
      @NonNull View vExpeditingShipmentItemBottomLine) {
    this.rootView = rootView;
    this.tvExpeditingShipmentItemCompanyName = tvExpeditingShipmentItemCompanyName;
    this.tvExpeditingShipmentItemDate = tvExpeditingShipmentItemDate;
    this.tvExpeditingShipmentItemNameAndPhone = tvExpeditingShipmentItemNameAndPhone;
    this.tvExpeditingShipmentItemOrderAmount = tvExpeditingShipmentItemOrderAmount;
    this.tvExpeditingShipmentItemOrderTime = tvExpeditingShipmentItemOrderTime;
    this.tvExpeditingShipmentItemOrdersn = tvExpeditingShipmentItemOrdersn;
    this.tvExpeditingShipmentItemStateAbout = tvExpeditingShipmentItemStateAbout;
    this.tvExpeditingShipmentItemStateState = tvExpeditingShipmentItemStateState;
    this.tvExpeditingShipmentItemStateTime = tvExpeditingShipmentItemStateTime;
    this.tvOrderState = tvOrderState;
    this.vExpeditingShipmentItemBottomLine = vExpeditingShipmentItemBottomLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpeditingShipmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout attributes have nothing to resolve
    // against, and the caller must supply layout params when adding the row somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpeditingShipmentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while leaving the adding to the step below, so the view is attached at most once.
    View root = inflater.inflate(R.layout.expediting_shipment_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so a layout that lacks any expected id fails at inflation time
    // rather than later at first use.
    return bind(root);
  }

  @NonNull
  public static ExpeditingShipmentListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      // Each check sets id and missingId before the lookup, so when a lookup returns null the
      // label already names that view; findViewById searches the root itself and all its
      // descendants.
      id = R.id.tv_expediting_shipment_item_company_name;
      missingId = "tvExpeditingShipmentItemCompanyName";
      TextView tvExpeditingShipmentItemCompanyName = rootView.findViewById(id);
      if (tvExpeditingShipmentItemCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_expediting_shipment_item_date;
      missingId = "tvExpeditingShipmentItemDate";
      TextView tvExpeditingShipmentItemDate = rootView.findViewById(id);
      if (tvExpeditingShipmentItemDate == null) {
        break missingId;
      }

      id = R.id.tv_expediting_shipment_item_name_and_phone;
      missingId = "tvExpeditingShipmentItemNameAndPhone";
      TextView tvExpeditingShipmentItemNameAndPhone = rootView.findViewById(id);
      if (tvExpeditingShipmentItemNameAndPhone == null) {
        break missingId;
      }

      id = R.id.tv_expediting_shipment_item_order_amount;
      missingId = "tvExpeditingShipmentItemOrderAmount";
      TextView tvExpeditingShipmentItemOrderAmount = rootView.findViewById(id);
      if (tvExpeditingShipmentItemOrderAmount == null) {
        break missingId;
      }

      id = R.id.tv_expediting_shipment_item_order_time;
      missingId = "tvExpeditingShipmentItemOrderTime";
      TextView tvExpeditingShipmentItemOrderTime = rootView.findViewById(id);
      if (tvExpeditingShipmentItemOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_expediting_shipment_item_ordersn;
      missingId = "tvExpeditingShipmentItemOrdersn";
      TextView tvExpeditingShipmentItemOrdersn = rootView.findViewById(id);
      if (tvExpeditingShipmentItemOrdersn == null) {
        break missingId;
      }

      id = R.id.tv_expediting_shipment_item_state_about;
      missingId = "tvExpeditingShipmentItemStateAbout";
      LinearLayout tvExpeditingShipmentItemStateAbout = rootView.findViewById(id);
      if (tvExpeditingShipmentItemStateAbout == null) {
        break missingId;
      }

      id = R.id.tv_expediting_shipment_item_state_state;
      missingId = "tvExpeditingShipmentItemStateState";
      TextView tvExpeditingShipmentItemStateState = rootView.findViewById(id);
      if (tvExpeditingShipmentItemStateState == null) {
        break missingId;
      }

      id = R.id.tv_expediting_shipment_item_state_time;
      missingId = "tvExpeditingShipmentItemStateTime";
      TextView tvExpeditingShipmentItemStateTime = rootView.findViewById(id);
      if (tvExpeditingShipmentItemStateTime == null) {
        break missingId;
      }

      id = R.id.tv_order_state;
      missingId = "tvOrderState";
      TextView tvOrderState = rootView.findViewById(id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.v_expediting_shipment_item_bottom_line;
      missingId = "vExpeditingShipmentItemBottomLine";
      View vExpeditingShipmentItemBottomLine = rootView.findViewById(id);
      if (vExpeditingShipmentItemBottomLine == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // view passed to bind is not a LinearLayout.
      return new ExpeditingShipmentListItemBinding((LinearLayout) rootView,
          tvExpeditingShipmentItemCompanyName, tvExpeditingShipmentItemDate,
          tvExpeditingShipmentItemNameAndPhone, tvExpeditingShipmentItemOrderAmount,
          tvExpeditingShipmentItemOrderTime, tvExpeditingShipmentItemOrdersn,
          tvExpeditingShipmentItemStateAbout, tvExpeditingShipmentItemStateState,
          tvExpeditingShipmentItemStateTime, tvOrderState, vExpeditingShipmentItemBottomLine);
    }
    // For example, if a layout has every view except the order time one, the block ends at that
    // check and the message ends with tvExpeditingShipmentItemOrderTime; later views are never
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
