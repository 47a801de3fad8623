/*
 * Binds the aftersale_store_info_layout hierarchy, a LinearLayout root with two required TextView
 * children, and exposes them as final fields. The inflate overloads inflate the hierarchy and hand
 * it to bind. bind looks up the two children in order and returns a binding only if both exist,
 * and otherwise it throws with the missing field's name.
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

public final class AftersaleStoreInfoLayoutBinding implements ViewBinding {
  /**
   * This is the view that bind received, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAftersaleStorename;

  @NonNull
  public final TextView tvAftersaleUserinfo;

  /**
   * The constructor is private, so instances come only from bind once both children are found.
   */
  private AftersaleStoreInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAftersaleStorename, @NonNull TextView tvAftersaleUserinfo) {
    this.rootView = rootView;
    this.tvAftersaleStorename = tvAftersaleStorename;
    this.tvAftersaleUserinfo = tvAftersaleUserinfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AftersaleStoreInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AftersaleStoreInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params without attaching
    // the view.
    View root = inflater.inflate(R.layout.aftersale_store_info_layout, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AftersaleStoreInfoLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its field name.
    String missingId;
    // This labeled block sends a failed lookup straight to the throw after it.
    missingId: {
      missingId = "tvAftersaleStorename";
      // The cast throws ClassCastException if the view with this ID is not a TextView.
      TextView tvAftersaleStorename = (TextView) rootView.findViewById(R.id.tv_aftersale_storename);
      if (tvAftersaleStorename == null) {
        break missingId;
      }

      missingId = "tvAftersaleUserinfo";
      TextView tvAftersaleUserinfo = (TextView) rootView.findViewById(R.id.tv_aftersale_userinfo);
      if (tvAftersaleUserinfo == null) {
        break missingId;
      }

      // This root cast throws ClassCastException for a non-LinearLayout root, even when both
      // children exist.
      return new AftersaleStoreInfoLayoutBinding((LinearLayout) rootView, tvAftersaleStorename,
          tvAftersaleUserinfo);
    }
    // For example, suppose tv_aftersale_storename is found but tv_aftersale_userinfo is not. The
    // message then ends with "tvAftersaleUserinfo".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
