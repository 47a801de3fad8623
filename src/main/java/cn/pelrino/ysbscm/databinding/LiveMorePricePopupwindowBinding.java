/*
 * Binds a popup layout holding two text views, a price-type name and a value, to typed fields.
 * inflate builds the view tree and passes its root to bind, which checks both views in order and
 * either returns the holder or throws a NullPointerException naming the first missing field.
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

public final class LiveMorePricePopupwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLiveMorePricePopupPriceTypeName;

  @NonNull
  public final TextView tvLiveMorePricePopupPriceTypeValue;

  private LiveMorePricePopupwindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLiveMorePricePopupPriceTypeName,
      @NonNull TextView tvLiveMorePricePopupPriceTypeValue) {
    this.rootView = rootView;
    this.tvLiveMorePricePopupPriceTypeName = tvLiveMorePricePopupPriceTypeName;
    this.tvLiveMorePricePopupPriceTypeValue = tvLiveMorePricePopupPriceTypeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMorePricePopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveMorePricePopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root rather than the parent.
    // When the caller asks for it, the root is added to the parent afterwards, and that parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.live_more_price_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveMorePricePopupwindowBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is not found.
    String missingId;
    // The name view is checked first, so if both views are missing the error names
    // "tvLiveMorePricePopupPriceTypeName".
    missingId: {
      missingId = "tvLiveMorePricePopupPriceTypeName";
      TextView tvLiveMorePricePopupPriceTypeName = rootView.findViewById(R.id.tv_live_more_price_popup_priceTypeName);
      if (tvLiveMorePricePopupPriceTypeName == null) {
        break missingId;
      }

      missingId = "tvLiveMorePricePopupPriceTypeValue";
      TextView tvLiveMorePricePopupPriceTypeValue = rootView.findViewById(R.id.tv_live_more_price_popup_priceTypeValue);
      if (tvLiveMorePricePopupPriceTypeValue == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout; any other type throws
      // ClassCastException instead of the missing-view error.
      return new LiveMorePricePopupwindowBinding((LinearLayout) rootView,
          tvLiveMorePricePopupPriceTypeName, tvLiveMorePricePopupPriceTypeValue);
    }
    // Reached only through a break, with missingId set to the field whose view was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
