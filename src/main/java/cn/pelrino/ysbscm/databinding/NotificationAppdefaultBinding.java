/*
 * Binds the notification_appdefault layout, a LinearLayout root with an icon and title, content
 * and time text views, to final public fields. inflate creates the tree and hands its root to
 * bind; bind alone can wrap a tree inflated elsewhere. Lookups run in a fixed order and the first
 * missing ID aborts with a NullPointerException naming that field.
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

public final class NotificationAppdefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView notificationIvIcon;

  @NonNull
  public final TextView notificationTvContent;

  @NonNull
  public final TextView notificationTvTime;

  @NonNull
  public final TextView notificationTvTitle;

  private NotificationAppdefaultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView notificationIvIcon, @NonNull TextView notificationTvContent,
      @NonNull TextView notificationTvTime, @NonNull TextView notificationTvTitle) {
    this.rootView = rootView;
    this.notificationIvIcon = notificationIvIcon;
    this.notificationTvContent = notificationTvContent;
    this.notificationTvTime = notificationTvTime;
    this.notificationTvTitle = notificationTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationAppdefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationAppdefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the layout's own root; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.notification_appdefault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationAppdefaultBinding bind(@NonNull View rootView) {
    String name;
    // name is reassigned before every lookup so the single throw after the block reports the first
    // absent view, e.g. notificationTvTime when only the time view is missing.
    missingId: {
      name = "notificationIvIcon";
      ImageView notificationIvIcon = rootView.findViewById(R.id.notification_iv_icon);
      if (notificationIvIcon == null) {
        break missingId;
      }

      name = "notificationTvContent";
      TextView notificationTvContent = rootView.findViewById(R.id.notification_tv_content);
      if (notificationTvContent == null) {
        break missingId;
      }

      name = "notificationTvTime";
      TextView notificationTvTime = rootView.findViewById(R.id.notification_tv_time);
      if (notificationTvTime == null) {
        break missingId;
      }

      name = "notificationTvTitle";
      TextView notificationTvTitle = rootView.findViewById(R.id.notification_tv_title);
      if (notificationTvTitle == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root; a tree rooted in another type throws
      // ClassCastException here.
      return new NotificationAppdefaultBinding((LinearLayout) rootView, notificationIvIcon,
          notificationTvContent, notificationTvTime, notificationTvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
