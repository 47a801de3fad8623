/*
 * Wraps the feedback navigation layout, a FrameLayout root containing four TextViews held as final
 * fields. inflate loads that layout and passes its root to bind. bind resolves the four views by
 * id in a fixed order and either builds the holder or throws with the first missing field name.
 * getRoot returns the FrameLayout so callers can attach or show it.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;

/**
 * The root type is FrameLayout, so bind casts to it and getRoot returns it without widening to
 * View.
 */
public final class FeedbackNavigationLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvFeedbackNavAftersale;

  @NonNull
  public final TextView tvFeedbackNavAftersaleAnalyse;

  @NonNull
  public final TextView tvFeedbackNavAssess;

  @NonNull
  public final TextView tvFeedbackNavComplain;

  private FeedbackNavigationLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvFeedbackNavAftersale,
      @NonNull TextView tvFeedbackNavAftersaleAnalyse, @NonNull TextView tvFeedbackNavAssess,
      @NonNull TextView tvFeedbackNavComplain) {
    this.rootView = rootView;
    this.tvFeedbackNavAftersale = tvFeedbackNavAftersale;
    this.tvFeedbackNavAftersaleAnalyse = tvFeedbackNavAftersaleAnalyse;
    this.tvFeedbackNavAssess = tvFeedbackNavAssess;
    this.tvFeedbackNavComplain = tvFeedbackNavComplain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the parent only supplies layout params; attaching is done below at
    // most once, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.feedback_navigation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackNavigationLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      // Lookups run in field order, so when several views are absent the earliest one here,
      // tvFeedbackNavAftersale, is the one named.
      id = R.id.tv_feedback_nav_aftersale;
      missingId = "tvFeedbackNavAftersale";
      TextView tvFeedbackNavAftersale = rootView.findViewById(id);
      if (tvFeedbackNavAftersale == null) {
        break missingId;
      }

      id = R.id.tv_feedback_nav_aftersale_analyse;
      missingId = "tvFeedbackNavAftersaleAnalyse";
      TextView tvFeedbackNavAftersaleAnalyse = rootView.findViewById(id);
      if (tvFeedbackNavAftersaleAnalyse == null) {
        break missingId;
      }

      id = R.id.tv_feedback_nav_assess;
      missingId = "tvFeedbackNavAssess";
      TextView tvFeedbackNavAssess = rootView.findViewById(id);
      if (tvFeedbackNavAssess == null) {
        break missingId;
      }

      id = R.id.tv_feedback_nav_complain;
      missingId = "tvFeedbackNavComplain";
      TextView tvFeedbackNavComplain = rootView.findViewById(id);
      if (tvFeedbackNavComplain == null) {
        break missingId;
      }

      // Reached only when all four views were found; throws ClassCastException if the given root
      // is not a FrameLayout.
      return new FeedbackNavigationLayoutBinding((FrameLayout) rootView, tvFeedbackNavAftersale,
          tvFeedbackNavAftersaleAnalyse, tvFeedbackNavAssess, tvFeedbackNavComplain);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
