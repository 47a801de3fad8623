/*
 * Binds the store_center_deliver_all_dialog layout: a LinearLayout root holding a ListView and a
 * TextView, exposed as public final fields. Either inflate overload builds the view tree and hands
 * it to bind. bind resolves the two children in order and constructs the binding only when both
 * exist.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

/**
 * ViewBinding for layout store_center_deliver_all_dialog.
 */
public final class StoreCenterDeliverAllDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The reference is captured once at bind time and is not looked up again if the view tree
   * changes later.
   */
  @NonNull
  public final ListView lvStoreCenterDeliverAllDialogAddress;

  @NonNull
  public final TextView tvStoreCenterDeliverAllDialogClose;

  private StoreCenterDeliverAllDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvStoreCenterDeliverAllDialogAddress,
      @NonNull TextView tvStoreCenterDeliverAllDialogClose) {
    this.rootView = rootView;
    this.lvStoreCenterDeliverAllDialogAddress = lvStoreCenterDeliverAllDialogAddress;
    this.tvStoreCenterDeliverAllDialogClose = tvStoreCenterDeliverAllDialogClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreCenterDeliverAllDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is built with no parent layout parameters and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreCenterDeliverAllDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; addView below does it, so the returned view stays the
    // layout's own root.
    View root = inflater.inflate(R.layout.store_center_deliver_all_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreCenterDeliverAllDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first; a missing view breaks out to the throw below.
    String missingId;
    missingId: {
      missingId = "lvStoreCenterDeliverAllDialogAddress";
      ListView lvStoreCenterDeliverAllDialogAddress =
          rootView.findViewById(R.id.lv_store_center_deliver_all_dialog_address);
      // Lookups stop at the first absence: if the ListView is missing, the TextView is never
      // searched and the message ends with lvStoreCenterDeliverAllDialogAddress.
      if (lvStoreCenterDeliverAllDialogAddress == null) {
        break missingId;
      }

      missingId = "tvStoreCenterDeliverAllDialogClose";
      TextView tvStoreCenterDeliverAllDialogClose =
          rootView.findViewById(R.id.tv_store_center_deliver_all_dialog_close);
      if (tvStoreCenterDeliverAllDialogClose == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; calling bind on a view of any other type throws
      // ClassCastException.
      return new StoreCenterDeliverAllDialogBinding((LinearLayout) rootView,
          lvStoreCenterDeliverAllDialogAddress, tvStoreCenterDeliverAllDialogClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
