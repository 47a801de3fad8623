/*
 * Wraps one filter item row: a LinearLayout root holding an ImageView and a TextView, both exposed
 * as final fields. Either inflate overload loads the row layout and passes the root to bind, which
 * finds the two children by id and throws, naming the first missing one.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class FeedbackFilterItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFilterItem;

  @NonNull
  public final TextView tvFilterItem;

  /**
   * Private, so a holder exists only after bind has found both children.
   */
  private FeedbackFilterItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFilterItem, @NonNull TextView tvFilterItem) {
    this.rootView = rootView;
    this.ivFilterItem = ivFilterItem;
    this.tvFilterItem = tvFilterItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackFilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the row's root gets no layout params from its XML until a caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackFilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it after
    // inflating detached.
    View root = inflater.inflate(R.layout.feedback_filter_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackFilterItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      // The image is checked before the text, so if both are absent the message names
      // ivFilterItem.
      id = R.id.iv_filter_item;
      missingId = "ivFilterItem";
      ImageView ivFilterItem = rootView.findViewById(id);
      if (ivFilterItem == null) {
        break missingId;
      }

      id = R.id.tv_filter_item;
      missingId = "tvFilterItem";
      TextView tvFilterItem = rootView.findViewById(id);
      if (tvFilterItem == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException when bind is given a view that is not a
      // LinearLayout.
      return new FeedbackFilterItemLayoutBinding((LinearLayout) rootView, ivFilterItem,
          tvFilterItem);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
