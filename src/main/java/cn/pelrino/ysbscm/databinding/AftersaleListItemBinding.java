/*
 * Gives typed access to eight child views, one LinearLayout and seven TextViews, under a
 * LinearLayout root inflated from R.layout.aftersale_list_item. Each inflate overload ends in
 * bind, which looks up all eight IDs in declaration order and passes them with the cast root to
 * the private constructor. A binding therefore exists only when every lookup succeeded; otherwise
 * bind throws a NullPointerException naming the first field whose view was absent.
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

public final class AftersaleListItemBinding implements ViewBinding {
  /**
   * The view handed to bind and returned by getRoot; all eight other fields were found by
   * searching it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAftersaleItemDrugname;

  @NonNull
  public final TextView tvAftersaleDate;

  @NonNull
  public final TextView tvAftersaleDeliveryRemark;

  @NonNull
  public final TextView tvAftersaleItemApplytype;

  @NonNull
  public final TextView tvAftersaleItemClientRequire;

  @NonNull
  public final TextView tvAftersaleItemExpand;

  @NonNull
  public final TextView tvAftersaleItemOrdersn;

  @NonNull
  public final TextView tvOrderState;

  /**
   * Only bind calls this, after all eight lookups succeed; the arguments follow the same order as
   * the lookups.
   */
  private AftersaleListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAftersaleItemDrugname, @NonNull TextView tvAftersaleDate,
      @NonNull TextView tvAftersaleDeliveryRemark, @NonNull TextView tvAftersaleItemApplytype,
      @NonNull TextView tvAftersaleItemClientRequire, @NonNull TextView tvAftersaleItemExpand,
      @NonNull TextView tvAftersaleItemOrdersn, @NonNull TextView tvOrderState) {
    this.rootView = rootView;
    this.llAftersaleItemDrugname = llAftersaleItemDrugname;
    this.tvAftersaleDate = tvAftersaleDate;
    this.tvAftersaleDeliveryRemark = tvAftersaleDeliveryRemark;
    this.tvAftersaleItemApplytype = tvAftersaleItemApplytype;
    this.tvAftersaleItemClientRequire = tvAftersaleItemClientRequire;
    this.tvAftersaleItemExpand = tvAftersaleItemExpand;
    this.tvAftersaleItemOrdersn = tvAftersaleItemOrdersn;
    this.tvOrderState = tvOrderState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes null and false, so the root is neither attached nor given layout parameters from a
   * parent.
   */
  @NonNull
  public static AftersaleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; addView does so afterwards when attachToParent is
   * true, which requires a non-null parent.
   */
  @NonNull
  public static AftersaleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aftersale_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AftersaleListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view is reported by that name.
    String missingId;
    // Each failed check breaks to the throw after this block; for example, with the first three
    // views present and tv_aftersale_item_applytype absent, the search stops there and the message
    // ends in "tvAftersaleItemApplytype".
    missingId: {
      missingId = "llAftersaleItemDrugname";
      LinearLayout llAftersaleItemDrugname = rootView.findViewById(R.id.ll_aftersale_item_drugname);
      if (llAftersaleItemDrugname == null) {
        break missingId;
      }

      missingId = "tvAftersaleDate";
      TextView tvAftersaleDate = rootView.findViewById(R.id.tv_aftersale_date);
      if (tvAftersaleDate == null) {
        break missingId;
      }

      missingId = "tvAftersaleDeliveryRemark";
      TextView tvAftersaleDeliveryRemark = rootView.findViewById(R.id.tv_aftersale_delivery_remark);
      if (tvAftersaleDeliveryRemark == null) {
        break missingId;
      }

      missingId = "tvAftersaleItemApplytype";
      TextView tvAftersaleItemApplytype = rootView.findViewById(R.id.tv_aftersale_item_applytype);
      if (tvAftersaleItemApplytype == null) {
        break missingId;
      }

      missingId = "tvAftersaleItemClientRequire";
      TextView tvAftersaleItemClientRequire = rootView.findViewById(R.id.tv_aftersale_item_client_require);
      if (tvAftersaleItemClientRequire == null) {
        break missingId;
      }

      missingId = "tvAftersaleItemExpand";
      TextView tvAftersaleItemExpand = rootView.findViewById(R.id.tv_aftersale_item_expand);
      if (tvAftersaleItemExpand == null) {
        break missingId;
      }

      missingId = "tvAftersaleItemOrdersn";
      TextView tvAftersaleItemOrdersn = rootView.findViewById(R.id.tv_aftersale_item_ordersn);
      if (tvAftersaleItemOrdersn == null) {
        break missingId;
      }

      missingId = "tvOrderState";
      TextView tvOrderState = rootView.findViewById(R.id.tv_order_state);
      if (tvOrderState == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup succeeded, so a missing view is
      // reported before a root of another type causes a ClassCastException.
      return new AftersaleListItemBinding((LinearLayout) rootView, llAftersaleItemDrugname,
          tvAftersaleDate, tvAftersaleDeliveryRemark, tvAftersaleItemApplytype,
          tvAftersaleItemClientRequire, tvAftersaleItemExpand, tvAftersaleItemOrdersn, tvOrderState);
    }
    // missingId always holds a name here, because each break follows an assignment to it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
