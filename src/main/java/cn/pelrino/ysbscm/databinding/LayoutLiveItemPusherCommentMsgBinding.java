/*
 * Binds the single message TextView of a comment-row layout, whose root is a RelativeLayout,
 * inflating it and then calling bind, which throws a NullPointerException if that view is absent.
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

public final class LayoutLiveItemPusherCommentMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView liveItemPusherCommentMsgTvMsg;

  private LayoutLiveItemPusherCommentMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView liveItemPusherCommentMsgTvMsg) {
    this.rootView = rootView;
    this.liveItemPusherCommentMsgTvMsg = liveItemPusherCommentMsgTvMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveItemPusherCommentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveItemPusherCommentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params and keeps attachToRoot false, so the row's
    // own root is returned. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_live_item_pusher_comment_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveItemPusherCommentMsgBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // With a single lookup, any break means live_item_pusher_comment_msg_tv_msg was not found, and
    // the message names liveItemPusherCommentMsgTvMsg.
    missingId: {
      missingId = "liveItemPusherCommentMsgTvMsg";
      TextView liveItemPusherCommentMsgTvMsg = rootView.findViewById(R.id.live_item_pusher_comment_msg_tv_msg);
      if (liveItemPusherCommentMsgTvMsg == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout, or the cast throws ClassCastException.
      return new LayoutLiveItemPusherCommentMsgBinding((RelativeLayout) rootView,
          liveItemPusherCommentMsgTvMsg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
