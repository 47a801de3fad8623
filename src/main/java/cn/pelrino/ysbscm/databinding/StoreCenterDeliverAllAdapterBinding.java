/*
 * Wraps the inflated store_center_deliver_all_adapter layout in an object holding its LinearLayout
 * root and one TextView. Both inflate overloads lead to bind. bind looks the TextView up by
 * resource ID and builds the binding only if it is found; otherwise it throws a
 * NullPointerException naming the missing field.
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
 * ViewBinding for layout store_center_deliver_all_adapter.
 */
public final class StoreCenterDeliverAllAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStoreCenterDeliverAllAdapterDeliver;

  private StoreCenterDeliverAllAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvStoreCenterDeliverAllAdapterDeliver) {
    this.rootView = rootView;
    this.tvStoreCenterDeliverAllAdapterDeliver = tvStoreCenterDeliverAllAdapterDeliver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreCenterDeliverAllAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is built with no parent layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreCenterDeliverAllAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches separately below, so bind receives the layout root
    // rather than the parent that inflate returns when it attaches itself.
    View root = inflater.inflate(R.layout.store_center_deliver_all_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreCenterDeliverAllAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first; a missing view breaks out to the throw below.
    String missingId;
    missingId: {
      missingId = "tvStoreCenterDeliverAllAdapterDeliver";
      TextView tvStoreCenterDeliverAllAdapterDeliver =
          rootView.findViewById(R.id.tv_store_center_deliver_all_adapter_deliver);
      if (tvStoreCenterDeliverAllAdapterDeliver == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new StoreCenterDeliverAllAdapterBinding((LinearLayout) rootView,
          tvStoreCenterDeliverAllAdapterDeliver);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
