/*
 * Holds the views of an inflated leave-message item whose root is a RelativeLayout, keeping direct
 * references to its content and time TextViews. Both inflate overloads end in bind, and bind can
 * also wrap a view inflated elsewhere. Each child is looked up once by resource id, so callers
 * read the fields instead of searching the tree again. If a child is absent, construction stops
 * with a NullPointerException naming that field.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

public final class LayoutLiveItemPusherLeaveMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView liveItemPusherLeaveMsgTvContent;

  @NonNull
  public final TextView liveItemPusherLeaveMsgTvTime;

  /**
   * Private, so bind is the only place in this class that creates an instance, and only after
   * every child has been found.
   */
  private LayoutLiveItemPusherLeaveMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView liveItemPusherLeaveMsgTvContent,
      @NonNull TextView liveItemPusherLeaveMsgTvTime) {
    this.rootView = rootView;
    this.liveItemPusherLeaveMsgTvContent = liveItemPusherLeaveMsgTvContent;
    this.liveItemPusherLeaveMsgTvTime = liveItemPusherLeaveMsgTvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveItemPusherLeaveMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveItemPusherLeaveMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root gets layout params suited to it.
    // Attaching is deferred to addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_live_item_pusher_leave_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveItemPusherLeaveMsgBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first writes its field name into missingId, so a break leaves the name of the
    // first absent view. For example, if the content view is found but the time view is not, the
    // message ends in liveItemPusherLeaveMsgTvTime.
    missingId: {
      missingId = "liveItemPusherLeaveMsgTvContent";
      TextView liveItemPusherLeaveMsgTvContent = (TextView) rootView.findViewById(R.id.live_item_pusher_leave_msg_tv_content);
      if (liveItemPusherLeaveMsgTvContent == null) {
        break missingId;
      }

      missingId = "liveItemPusherLeaveMsgTvTime";
      TextView liveItemPusherLeaveMsgTvTime = (TextView) rootView.findViewById(R.id.live_item_pusher_leave_msg_tv_time);
      if (liveItemPusherLeaveMsgTvTime == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a RelativeLayout; any other root type raises
      // ClassCastException here.
      return new LayoutLiveItemPusherLeaveMsgBinding((RelativeLayout) rootView,
          liveItemPusherLeaveMsgTvContent, liveItemPusherLeaveMsgTvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
