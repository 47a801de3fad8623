/*
 * Wraps the short_video_filter_popupwindow layout, exposing a plain View and a NoScrollListView
 * under a LinearLayout root. The inflate overloads inflate the layout and delegate to bind. bind
 * requires both IDs to resolve before constructing the instance and throws a NullPointerException
 * naming the first missing one. The two fields are fixed once built.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.NoScrollListView;

public final class ShortVideoFilterPopupwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so any view class carrying the filter_empty ID satisfies bind.
   */
  @NonNull
  public final View filterEmpty;

  @NonNull
  public final NoScrollListView filterListview;

  private ShortVideoFilterPopupwindowBinding(@NonNull LinearLayout rootView,
      @NonNull View filterEmpty, @NonNull NoScrollListView filterListview) {
    this.rootView = rootView;
    this.filterEmpty = filterEmpty;
    this.filterListview = filterListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortVideoFilterPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortVideoFilterPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflate call so the returned view is the layout root that bind
    // casts.
    View root = inflater.inflate(R.layout.short_video_filter_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortVideoFilterPopupwindowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.filter_empty;
      View filterEmpty = rootView.findViewById(id);
      if (filterEmpty == null) {
        missingId = "filterEmpty";
        break missingId;
      }

      id = R.id.filter_listview;
      // Unlike filterEmpty, this lookup requires a NoScrollListView or subclass; another class
      // under filter_listview throws ClassCastException here.
      NoScrollListView filterListview = rootView.findViewById(id);
      if (filterListview == null) {
        missingId = "filterListview";
        break missingId;
      }

      // The root must be a LinearLayout; bind called on a view of another class throws
      // ClassCastException at this cast.
      return new ShortVideoFilterPopupwindowBinding((LinearLayout) rootView, filterEmpty,
          filterListview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
