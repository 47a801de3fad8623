/*
 * Wraps the short_video_filter_layout layout, exposing two TextViews, activityStatus and
 * videoLabel, under a ConstraintLayout root. Inflation always goes through bind, which looks up
 * both views in declaration order. The instance is built only if both are present. Otherwise bind
 * throws a NullPointerException naming the first missing one.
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

public final class ShortVideoFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityStatus;

  @NonNull
  public final TextView videoLabel;

  private ShortVideoFilterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityStatus, @NonNull TextView videoLabel) {
    this.rootView = rootView;
    this.activityStatus = activityStatus;
    this.videoLabel = videoLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortVideoFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortVideoFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so the result is the inflated root rather than parent;
    // attachment, when asked for, needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.short_video_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortVideoFilterLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its field name.
    int id;
    String missingId;
    // activityStatus is checked before videoLabel, so when both are absent the message names
    // activityStatus.
    missingId: {
      id = R.id.activity_status;
      TextView activityStatus = rootView.findViewById(id);
      if (activityStatus == null) {
        missingId = "activityStatus";
        break missingId;
      }

      id = R.id.video_label;
      TextView videoLabel = rootView.findViewById(id);
      if (videoLabel == null) {
        missingId = "videoLabel";
        break missingId;
      }

      // Both children were found by now; the remaining failure is a ClassCastException if the root
      // is not a ConstraintLayout.
      return new ShortVideoFilterLayoutBinding((ConstraintLayout) rootView, activityStatus,
          videoLabel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
