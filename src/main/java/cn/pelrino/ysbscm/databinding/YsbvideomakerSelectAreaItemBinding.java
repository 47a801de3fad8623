/*
 * Binds the single TextView tvYsbvideomakerSelectAreaItem of the inflated
 * ysbvideomaker_select_area_item layout under a ConstraintLayout root. inflate builds the tree,
 * adds it to a parent when asked, then calls bind. bind looks up the one id and throws a
 * NullPointerException naming it when it is absent.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

/**
 * ViewBinding for {@code R.layout.ysbvideomaker_select_area_item}.
 */
public final class YsbvideomakerSelectAreaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvYsbvideomakerSelectAreaItem;

  private YsbvideomakerSelectAreaItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvYsbvideomakerSelectAreaItem) {
    this.rootView = rootView;
    this.tvYsbvideomakerSelectAreaItem = tvYsbvideomakerSelectAreaItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsbvideomakerSelectAreaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsbvideomakerSelectAreaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the layout root is returned. A true attachToParent
    // needs a non-null parent, because addView is then called on it directly.
    View root = inflater.inflate(R.layout.ysbvideomaker_select_area_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsbvideomakerSelectAreaItemBinding bind(@NonNull View rootView) {
    // findViewById searches rootView and its descendants. With only one required view, no
    // missing-name variable is kept.
    TextView tvYsbvideomakerSelectAreaItem =
        (TextView) rootView.findViewById(R.id.tv_ysbvideomaker_select_area_item);
    if (tvYsbvideomakerSelectAreaItem == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat("tvYsbvideomakerSelectAreaItem"));
    }
    // The root must be a ConstraintLayout; any other root type makes this cast throw
    // ClassCastException.
    return new YsbvideomakerSelectAreaItemBinding((ConstraintLayout) rootView,
        tvYsbvideomakerSelectAreaItem);
  }
}
