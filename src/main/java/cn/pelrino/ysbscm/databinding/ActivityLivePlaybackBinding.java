/*
 * Wraps the activity_live_playback layout, whose ConstraintLayout root must contain a
 * VerticalViewPager at live_play_back_viewpager. The inflate methods build the tree and pass it to
 * bind, which either returns the binding or throws NullPointerException naming
 * livePlayBackViewpager.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

import com.eltetor.baseview.widget.VerticalViewPager;

public final class ActivityLivePlaybackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerticalViewPager livePlayBackViewpager;

  private ActivityLivePlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerticalViewPager livePlayBackViewpager) {
    this.rootView = rootView;
    this.livePlayBackViewpager = livePlayBackViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The root is added to it below, and only
    // when attachToParent is true, which then requires the parent to be non-null.
    View root = inflater.inflate(R.layout.activity_live_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePlaybackBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    missingId: {
      missingId = "livePlayBackViewpager";
      VerticalViewPager livePlayBackViewpager = rootView.findViewById(R.id.live_play_back_viewpager);
      if (livePlayBackViewpager == null) {
        break missingId;
      }

      // Reached only when the view pager was found. The cast requires the root itself to be a
      // ConstraintLayout.
      return new ActivityLivePlaybackBinding((ConstraintLayout) rootView, livePlayBackViewpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
