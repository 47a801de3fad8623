/*
 * Gives typed access to two TextViews inside a LinearLayout inflated from
 * R.layout.aftersale_filter_list_item. inflate creates the views and passes the root to bind, and
 * bind returns a binding only when both TextViews are found, so both fields are non-null in any
 * instance.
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

public final class AftersaleFilterListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFilterListItemNum;

  @NonNull
  public final TextView tvFilterListItemTitle;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private AftersaleFilterListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFilterListItemNum, @NonNull TextView tvFilterListItemTitle) {
    this.rootView = rootView;
    this.tvFilterListItemNum = tvFilterListItemNum;
    this.tvFilterListItemTitle = tvFilterListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false); the caller adds getRoot() to a container.
   */
  @NonNull
  public static AftersaleFilterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attachment so that addView can be called separately; parent
   * must be non-null when attachToParent is true.
   */
  @NonNull
  public static AftersaleFilterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aftersale_filter_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AftersaleFilterListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view is reported by that name.
    String missingId;
    // If tvFilterListItemNum is missing, the block is left at once and tvFilterListItemTitle is
    // never searched for; the message then names "tvFilterListItemNum".
    missingId: {
      missingId = "tvFilterListItemNum";
      TextView tvFilterListItemNum = rootView.findViewById(R.id.tv_filter_list_item_num);
      if (tvFilterListItemNum == null) {
        break missingId;
      }

      missingId = "tvFilterListItemTitle";
      TextView tvFilterListItemTitle = rootView.findViewById(R.id.tv_filter_list_item_title);
      if (tvFilterListItemTitle == null) {
        break missingId;
      }

      return new AftersaleFilterListItemBinding((LinearLayout) rootView, tvFilterListItemNum,
          tvFilterListItemTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
