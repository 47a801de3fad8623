/*
 * Inflates the activity_live_events_red_packet layout, or wraps an existing copy, and holds its
 * LinearLayout root with a navigation bar and a RecyclerView found inside it. Control always
 * passes through bind, which looks up both children and throws on the first absent one, so a
 * returned binding has both.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

public final class ActivityLiveEventsRedPacketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YSBSCMNavigationBar liveEventRedPacketNavigationBar;

  /**
   * Only located here; this class sets no adapter or layout manager on it, so a caller must supply
   * them before it can show rows.
   */
  @NonNull
  public final RecyclerView liveEventRedPacketRecyclerView;

  private ActivityLiveEventsRedPacketBinding(@NonNull LinearLayout rootView,
      @NonNull YSBSCMNavigationBar liveEventRedPacketNavigationBar,
      @NonNull RecyclerView liveEventRedPacketRecyclerView) {
    this.rootView = rootView;
    this.liveEventRedPacketNavigationBar = liveEventRedPacketNavigationBar;
    this.liveEventRedPacketRecyclerView = liveEventRedPacketRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveEventsRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveEventsRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout params be built for that
    // parent while still returning the layout root itself. Attaching happens in the next step,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_live_events_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveEventsRedPacketBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.live_event_red_packet_navigation_bar;
      missingId = "liveEventRedPacketNavigationBar";
      YSBSCMNavigationBar liveEventRedPacketNavigationBar = rootView.findViewById(id);
      if (liveEventRedPacketNavigationBar == null) {
        break missingId;
      }

      id = R.id.live_event_red_packet_recycler_view;
      missingId = "liveEventRedPacketRecyclerView";
      RecyclerView liveEventRedPacketRecyclerView = rootView.findViewById(id);
      if (liveEventRedPacketRecyclerView == null) {
        break missingId;
      }

      // Runs only once both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityLiveEventsRedPacketBinding((LinearLayout) rootView,
          liveEventRedPacketNavigationBar, liveEventRedPacketRecyclerView);
    }
    // If the navigation bar is missing, the check stops there and the message names
    // liveEventRedPacketNavigationBar, even if the RecyclerView is missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
