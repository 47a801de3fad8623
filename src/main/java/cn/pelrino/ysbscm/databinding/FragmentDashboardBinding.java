/*
 * Binds the fragment_dashboard layout: a LinearLayout root with a RoundedImageView, an ImageView,
 * a DashboardTabLayout and a ViewPager. The two inflate methods create the view tree and hand it
 * to bind. bind locates the four children, checks each for presence, and stores them in final
 * fields exposed to callers. getRoot returns that same root, so a caller that inflated without
 * attaching adds it to its own container.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.RoundedImageView;
import cn.pelrino.ysbscm.home.component.dashboard.widget.DashboardTabLayout;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the project's own RoundedImageView from its base views package, not the library class
   * used by the playback binding; the layout must declare this exact type, or the cast in bind
   * fails.
   */
  @NonNull
  public final RoundedImageView ivUserHead;

  @NonNull
  public final ImageView todayStatTabInspection;

  @NonNull
  public final DashboardTabLayout todayStatTabLayout;

  @NonNull
  public final ViewPager todayStatVp;

  private FragmentDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivUserHead, @NonNull ImageView todayStatTabInspection,
      @NonNull DashboardTabLayout todayStatTabLayout, @NonNull ViewPager todayStatVp) {
    this.rootView = rootView;
    this.ivUserHead = ivUserHead;
    this.todayStatTabInspection = todayStatTabInspection;
    this.todayStatTabLayout = todayStatTabLayout;
    this.todayStatVp = todayStatVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout attributes on the layout's top element
    // are not turned into layout params until a caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // On the first missing view, its field name is reported in the exception below.
    String missingId;
    missingId: {
      RoundedImageView ivUserHead = (RoundedImageView) rootView.findViewById(R.id.iv_user_head);
      if (ivUserHead == null) {
        missingId = "ivUserHead";
        break missingId;
      }

      ImageView todayStatTabInspection = (ImageView) rootView.findViewById(R.id.today_stat_tab_inspection);
      if (todayStatTabInspection == null) {
        missingId = "todayStatTabInspection";
        break missingId;
      }

      // Checked after the two images; if both todayStatTabInspection and todayStatTabLayout were
      // absent, only todayStatTabInspection would be reported.
      DashboardTabLayout todayStatTabLayout = (DashboardTabLayout) rootView.findViewById(R.id.today_stat_tab_layout);
      if (todayStatTabLayout == null) {
        missingId = "todayStatTabLayout";
        break missingId;
      }

      ViewPager todayStatVp = (ViewPager) rootView.findViewById(R.id.today_stat_vp);
      if (todayStatVp == null) {
        missingId = "todayStatVp";
        break missingId;
      }

      // The root cast runs only after all four children are found, so a root that is not a
      // LinearLayout surfaces as a ClassCastException here.
      return new FragmentDashboardBinding((LinearLayout) rootView, ivUserHead,
          todayStatTabInspection, todayStatTabLayout, todayStatVp);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
