/*
 * Binds the activity_live_events_object layout by either inflating it or taking an already
 * inflated root. It then finds the navigation bar and two text views by ID and keeps them
 * alongside the LinearLayout root. bind is the single place where views are resolved, and it
 * throws on the first missing one, which is what allows every public field to be marked @NonNull.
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

public final class ActivityLiveEventsObjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YSBSCMNavigationBar liveEventObjectNavigationBar;

  @NonNull
  public final TextView liveEventObjectTvObject;

  @NonNull
  public final TextView liveEventObjectTvTips;

  private ActivityLiveEventsObjectBinding(@NonNull LinearLayout rootView,
      @NonNull YSBSCMNavigationBar liveEventObjectNavigationBar,
      @NonNull TextView liveEventObjectTvObject, @NonNull TextView liveEventObjectTvTips) {
    this.rootView = rootView;
    this.liveEventObjectNavigationBar = liveEventObjectNavigationBar;
    this.liveEventObjectTvObject = liveEventObjectTvObject;
    this.liveEventObjectTvTips = liveEventObjectTvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveEventsObjectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means no parent is touched, and the root gets no
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveEventsObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because a true value would make inflate return
    // parent instead of the layout root. addView performs the attach afterwards.
    View root = inflater.inflate(R.layout.activity_live_events_object, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveEventsObjectBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.live_event_object_navigation_bar;
      missingId = "liveEventObjectNavigationBar";
      // The generic findViewById casts on assignment, so a view with this ID but another type
      // throws ClassCastException rather than reaching the null check.
      YSBSCMNavigationBar liveEventObjectNavigationBar = rootView.findViewById(id);
      if (liveEventObjectNavigationBar == null) {
        break missingId;
      }

      id = R.id.live_event_object_tv_object;
      missingId = "liveEventObjectTvObject";
      TextView liveEventObjectTvObject = rootView.findViewById(id);
      if (liveEventObjectTvObject == null) {
        break missingId;
      }

      id = R.id.live_event_object_tv_tips;
      missingId = "liveEventObjectTvTips";
      TextView liveEventObjectTvTips = rootView.findViewById(id);
      if (liveEventObjectTvTips == null) {
        break missingId;
      }

      // Casting the root last means a wrong root type shows up as ClassCastException only after
      // every child was found.
      return new ActivityLiveEventsObjectBinding((LinearLayout) rootView,
          liveEventObjectNavigationBar, liveEventObjectTvObject, liveEventObjectTvTips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
