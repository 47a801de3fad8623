/*
 * Wraps the aftersale_orderinfo_layout hierarchy, whose root is a LinearLayout, and holds typed
 * references to six TextView children. Callers can use either inflate overload, both of which end
 * in bind, or they can call bind directly on a view that already exists. bind looks each child up
 * once by resource ID and throws as soon as one is absent. As a result, a binding that is returned
 * always has every field set, and the fields are final, so those references stay fixed for the
 * life of the binding.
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

public final class AftersaleOrderinfoLayoutBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, cast to LinearLayout. getRoot returns it so the
   * caller can place or show the whole hierarchy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAftersaleClose;

  @NonNull
  public final TextView tvAftersaleCopy;

  @NonNull
  public final TextView tvAftersaleCost;

  @NonNull
  public final TextView tvAftersaleOrdersn;

  @NonNull
  public final TextView tvAftersaleProcess;

  @NonNull
  public final TextView tvAftersaleState;

  /**
   * The constructor is private, so instances come only from bind, which has already found every
   * argument before calling it.
   */
  private AftersaleOrderinfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAftersaleClose, @NonNull TextView tvAftersaleCopy,
      @NonNull TextView tvAftersaleCost, @NonNull TextView tvAftersaleOrdersn,
      @NonNull TextView tvAftersaleProcess, @NonNull TextView tvAftersaleState) {
    this.rootView = rootView;
    this.tvAftersaleClose = tvAftersaleClose;
    this.tvAftersaleCopy = tvAftersaleCopy;
    this.tvAftersaleCost = tvAftersaleCost;
    this.tvAftersaleOrdersn = tvAftersaleOrdersn;
    this.tvAftersaleProcess = tvAftersaleProcess;
    this.tvAftersaleState = tvAftersaleState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes no parent and no attachment. With no parent, the inflater has nothing to
   * build the root's layout params from.
   */
  @NonNull
  public static AftersaleOrderinfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AftersaleOrderinfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false. The inflater can then derive layout
    // params from the parent without adding the view, and adding is handled separately just below.
    View root = inflater.inflate(R.layout.aftersale_orderinfo_layout, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true, so that case requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AftersaleOrderinfoLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its field name.
    String missingId;
    // This labeled block routes every failed lookup to the throw after it, and the remaining
    // lookups are skipped. Full success returns from inside the block.
    missingId: {
      missingId = "tvAftersaleClose";
      // findViewById checks rootView and all its descendants. The cast throws ClassCastException
      // if the view with this ID is not a TextView.
      TextView tvAftersaleClose = (TextView) rootView.findViewById(R.id.tv_aftersale_close);
      if (tvAftersaleClose == null) {
        break missingId;
      }

      missingId = "tvAftersaleCopy";
      TextView tvAftersaleCopy = (TextView) rootView.findViewById(R.id.tv_aftersale_copy);
      if (tvAftersaleCopy == null) {
        break missingId;
      }

      missingId = "tvAftersaleCost";
      TextView tvAftersaleCost = (TextView) rootView.findViewById(R.id.tv_aftersale_cost);
      if (tvAftersaleCost == null) {
        break missingId;
      }

      missingId = "tvAftersaleOrdersn";
      TextView tvAftersaleOrdersn = (TextView) rootView.findViewById(R.id.tv_aftersale_ordersn);
      if (tvAftersaleOrdersn == null) {
        break missingId;
      }

      missingId = "tvAftersaleProcess";
      TextView tvAftersaleProcess = (TextView) rootView.findViewById(R.id.tv_aftersale_process);
      if (tvAftersaleProcess == null) {
        break missingId;
      }

      missingId = "tvAftersaleState";
      TextView tvAftersaleState = (TextView) rootView.findViewById(R.id.tv_aftersale_state);
      if (tvAftersaleState == null) {
        break missingId;
      }

      // Even when all six children were found, this cast throws ClassCastException if the view
      // given to bind is not a LinearLayout.
      return new AftersaleOrderinfoLayoutBinding((LinearLayout) rootView, tvAftersaleClose,
          tvAftersaleCopy, tvAftersaleCost, tvAftersaleOrdersn, tvAftersaleProcess,
          tvAftersaleState);
    }
    // For example, suppose tv_aftersale_close and tv_aftersale_copy are found but
    // tv_aftersale_cost is not. Then missingId was last set to "tvAftersaleCost", and the message
    // ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
