/*
 * Wraps the short_video_online_item_layout layout, exposing four TextViews and one ImageView under
 * a LinearLayout root. Both inflate overloads end in bind, which resolves the five children in
 * declaration order. The instance is created only when every lookup returns non-null. Otherwise
 * bind throws a NullPointerException naming the first missing field. A caller that already holds
 * an inflated item view can call bind directly instead of inflating again.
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

public final class ShortVideoOnlineItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shortVideoItemBeginTime;

  @NonNull
  public final TextView shortVideoItemEndTime;

  /**
   * The only non-text child; bind requires an ImageView or subclass under short_video_item_icon.
   */
  @NonNull
  public final ImageView shortVideoItemIcon;

  @NonNull
  public final TextView shortVideoItemStatus;

  @NonNull
  public final TextView shortVideoItemTitle;

  /**
   * Private, so instances come only from bind after all five references were checked for null.
   */
  private ShortVideoOnlineItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView shortVideoItemBeginTime, @NonNull TextView shortVideoItemEndTime,
      @NonNull ImageView shortVideoItemIcon, @NonNull TextView shortVideoItemStatus,
      @NonNull TextView shortVideoItemTitle) {
    this.rootView = rootView;
    this.shortVideoItemBeginTime = shortVideoItemBeginTime;
    this.shortVideoItemEndTime = shortVideoItemEndTime;
    this.shortVideoItemIcon = shortVideoItemIcon;
    this.shortVideoItemStatus = shortVideoItemStatus;
    this.shortVideoItemTitle = shortVideoItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortVideoOnlineItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout root is always returned, never parent; when attachToParent is true the root is
   * added to parent by addView, which requires parent to be non-null.
   */
  @NonNull
  public static ShortVideoOnlineItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.short_video_online_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortVideoOnlineItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its field name.
    int id;
    String missingId;
    // Order is begin time, end time, icon, status, title; with only the title missing, four
    // lookups succeed and the message is "Missing required view with ID: shortVideoItemTitle".
    missingId: {
      id = R.id.short_video_item_begin_time;
      TextView shortVideoItemBeginTime = rootView.findViewById(id);
      if (shortVideoItemBeginTime == null) {
        missingId = "shortVideoItemBeginTime";
        break missingId;
      }

      id = R.id.short_video_item_end_time;
      TextView shortVideoItemEndTime = rootView.findViewById(id);
      if (shortVideoItemEndTime == null) {
        missingId = "shortVideoItemEndTime";
        break missingId;
      }

      id = R.id.short_video_item_icon;
      // The implicit cast from findViewById throws ClassCastException if the view under this ID is
      // not an ImageView.
      ImageView shortVideoItemIcon = rootView.findViewById(id);
      if (shortVideoItemIcon == null) {
        missingId = "shortVideoItemIcon";
        break missingId;
      }

      id = R.id.short_video_item_status;
      TextView shortVideoItemStatus = rootView.findViewById(id);
      if (shortVideoItemStatus == null) {
        missingId = "shortVideoItemStatus";
        break missingId;
      }

      id = R.id.short_video_item_title;
      TextView shortVideoItemTitle = rootView.findViewById(id);
      if (shortVideoItemTitle == null) {
        missingId = "shortVideoItemTitle";
        break missingId;
      }

      // All five children were found; a root view that is not a LinearLayout still fails this cast
      // with ClassCastException.
      return new ShortVideoOnlineItemLayoutBinding((LinearLayout) rootView,
          shortVideoItemBeginTime, shortVideoItemEndTime, shortVideoItemIcon, shortVideoItemStatus,
          shortVideoItemTitle);
    }
    // The message names only the first missing field in lookup order, using the camelCase field
    // name rather than the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
