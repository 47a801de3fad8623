/*
 * Wraps the short_video_filter_item layout, whose ConstraintLayout root holds one required
 * TextView, filterName. The inflate overloads inflate the layout and call bind, and bind returns
 * an instance only after finding that TextView. When the TextView is missing, bind throws a
 * NullPointerException.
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

public final class ShortVideoFilterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView filterName;

  private ShortVideoFilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView filterName) {
    this.rootView = rootView;
    this.filterName = filterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortVideoFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortVideoFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attachment keeps the returned view as this layout's root, which bind then
    // casts; parent only lends layout params.
    View root = inflater.inflate(R.layout.short_video_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortVideoFilterItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.filter_name;
      // A single lookup, so the only failure message bind can produce is "Missing required view
      // with ID: filterName".
      TextView filterName = rootView.findViewById(id);
      if (filterName == null) {
        missingId = "filterName";
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException even though the
      // child was found.
      return new ShortVideoFilterItemBinding((ConstraintLayout) rootView, filterName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
