/*
 * Inflates the activity_live_events_area layout, or wraps an existing copy, and keeps its
 * LinearLayout root with the navigation bar and two text views found inside it. Each inflate
 * overload hands the new root to bind, which either returns a fully populated instance or throws.
 * Callers therefore never see a binding with a missing view.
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
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

public final class ActivityLiveEventsAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YSBSCMNavigationBar liveEventAreaNavigationBar;

  @NonNull
  public final TextView liveEventAreaTvArea;

  @NonNull
  public final TextView liveEventAreaTvTips;

  /**
   * Only bind calls this, after confirming all three children exist.
   */
  private ActivityLiveEventsAreaBinding(@NonNull LinearLayout rootView,
      @NonNull YSBSCMNavigationBar liveEventAreaNavigationBar,
      @NonNull TextView liveEventAreaTvArea, @NonNull TextView liveEventAreaTvTips) {
    this.rootView = rootView;
    this.liveEventAreaNavigationBar = liveEventAreaNavigationBar;
    this.liveEventAreaTvArea = liveEventAreaTvArea;
    this.liveEventAreaTvTips = liveEventAreaTvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveEventsAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveEventsAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root's layout params suit it; attachToRoot stays false so the
    // returned view is the layout root that bind searches. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_live_events_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveEventsAreaBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.live_event_area_navigation_bar;
      missingId = "liveEventAreaNavigationBar";
      YSBSCMNavigationBar liveEventAreaNavigationBar = rootView.findViewById(id);
      if (liveEventAreaNavigationBar == null) {
        break missingId;
      }

      id = R.id.live_event_area_tv_area;
      missingId = "liveEventAreaTvArea";
      TextView liveEventAreaTvArea = rootView.findViewById(id);
      if (liveEventAreaTvArea == null) {
        break missingId;
      }

      id = R.id.live_event_area_tv_tips;
      missingId = "liveEventAreaTvTips";
      TextView liveEventAreaTvTips = rootView.findViewById(id);
      if (liveEventAreaTvTips == null) {
        break missingId;
      }

      // liveEventAreaTvArea and liveEventAreaTvTips are both TextViews, so their order in this
      // call is what keeps each field on its own view.
      return new ActivityLiveEventsAreaBinding((LinearLayout) rootView, liveEventAreaNavigationBar,
          liveEventAreaTvArea, liveEventAreaTvTips);
    }
    // With the tips text view absent, the message is "Missing required view with ID:
    // liveEventAreaTvTips".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
