/*
 * Binds the main_activity layout, a RelativeLayout root holding a launch image, a time-tick text
 * view, and a guide section made of a ViewPager, a row of dots, a confirm button and a framing
 * container. Both inflate overloads end in bind. bind looks up all six children in declaration
 * order and constructs the holder only when every one is present, so the first absent ID stops the
 * remaining lookups.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.pelrino.ysbscm.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button welcomeBtnGuideConfirm;

  @NonNull
  public final FrameLayout welcomeFlGuide;

  @NonNull
  public final ImageView welcomeIvLaunch;

  @NonNull
  public final LinearLayout welcomeLlDots;

  @NonNull
  public final TextView welcomeTvTimeTick;

  @NonNull
  public final ViewPager welcomeVpGuide;

  private MainActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button welcomeBtnGuideConfirm, @NonNull FrameLayout welcomeFlGuide,
      @NonNull ImageView welcomeIvLaunch, @NonNull LinearLayout welcomeLlDots,
      @NonNull TextView welcomeTvTimeTick, @NonNull ViewPager welcomeVpGuide) {
    this.rootView = rootView;
    this.welcomeBtnGuideConfirm = welcomeBtnGuideConfirm;
    this.welcomeFlGuide = welcomeFlGuide;
    this.welcomeIvLaunch = welcomeIvLaunch;
    this.welcomeLlDots = welcomeLlDots;
    this.welcomeTvTimeTick = welcomeTvTimeTick;
    this.welcomeVpGuide = welcomeVpGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with attachToParent false skips the addView branch, so no container is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // the view is bound whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup stores the field name in missingId before leaving the block, so the throw after
    // it always has a value; because the checks run in declaration order, a layout missing both
    // welcome_fl_guide and welcome_vp_guide reports welcomeFlGuide.
    missingId: {
      Button welcomeBtnGuideConfirm = rootView.findViewById(R.id.welcome_btn_guide_confirm);
      if (welcomeBtnGuideConfirm == null) {
        missingId = "welcomeBtnGuideConfirm";
        break missingId;
      }
      FrameLayout welcomeFlGuide = rootView.findViewById(R.id.welcome_fl_guide);
      if (welcomeFlGuide == null) {
        missingId = "welcomeFlGuide";
        break missingId;
      }
      ImageView welcomeIvLaunch = rootView.findViewById(R.id.welcome_iv_launch);
      if (welcomeIvLaunch == null) {
        missingId = "welcomeIvLaunch";
        break missingId;
      }
      LinearLayout welcomeLlDots = rootView.findViewById(R.id.welcome_ll_dots);
      if (welcomeLlDots == null) {
        missingId = "welcomeLlDots";
        break missingId;
      }
      TextView welcomeTvTimeTick = rootView.findViewById(R.id.welcome_tv_time_tick);
      if (welcomeTvTimeTick == null) {
        missingId = "welcomeTvTimeTick";
        break missingId;
      }
      // A view carrying this ID that is not an androidx ViewPager throws ClassCastException at
      // this assignment rather than producing the missing-ID message.
      ViewPager welcomeVpGuide = rootView.findViewById(R.id.welcome_vp_guide);
      if (welcomeVpGuide == null) {
        missingId = "welcomeVpGuide";
        break missingId;
      }
      // The root must be a RelativeLayout, or this cast throws ClassCastException after all six
      // lookups have succeeded.
      return new MainActivityBinding((RelativeLayout) rootView, welcomeBtnGuideConfirm,
          welcomeFlGuide, welcomeIvLaunch, welcomeLlDots, welcomeTvTimeTick, welcomeVpGuide);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
