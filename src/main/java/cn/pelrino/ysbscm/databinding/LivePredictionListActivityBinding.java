/*
 * Binds the live-prediction list screen to typed fields: a navigation bar, a pull-to-refresh
 * container and a paging recycler view. inflate passes the new root to bind, which resolves the
 * three views in order. bind returns a holder whose getRoot is the original LinearLayout, or
 * throws a NullPointerException naming the first view it could not find.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.pageload.recyclerview.PageRecyclerView;
import cn.pelrino.ysbscm.base.views.RocketPullToRefreshFrameLayout;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

public final class LivePredictionListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three view fields are final and non-null once bind returns, so callers need no null
   * checks.
   */
  @NonNull
  public final YSBSCMNavigationBar navLivePredictionListActivity;

  @NonNull
  public final RocketPullToRefreshFrameLayout prfLivePredictionList;

  @NonNull
  public final PageRecyclerView rvLivePredictionList;

  private LivePredictionListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull YSBSCMNavigationBar navLivePredictionListActivity,
      @NonNull RocketPullToRefreshFrameLayout prfLivePredictionList,
      @NonNull PageRecyclerView rvLivePredictionList) {
    this.rootView = rootView;
    this.navLivePredictionListActivity = navLivePredictionListActivity;
    this.prfLivePredictionList = prfLivePredictionList;
    this.rvLivePredictionList = rvLivePredictionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePredictionListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePredictionListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned root is always the layout's own
    // LinearLayout. addView then attaches it only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.live_prediction_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePredictionListActivityBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is not found.
    String missingId;
    // Lookups run in field order: navigation bar, refresh container, list. Example: with only the
    // list id absent, the first two lookups succeed and the error names "rvLivePredictionList".
    missingId: {
      missingId = "navLivePredictionListActivity";
      YSBSCMNavigationBar navLivePredictionListActivity = rootView.findViewById(R.id.nav_live_prediction_list_activity);
      if (navLivePredictionListActivity == null) {
        break missingId;
      }

      missingId = "prfLivePredictionList";
      RocketPullToRefreshFrameLayout prfLivePredictionList = rootView.findViewById(R.id.prf_live_prediction_list);
      if (prfLivePredictionList == null) {
        break missingId;
      }

      missingId = "rvLivePredictionList";
      PageRecyclerView rvLivePredictionList = rootView.findViewById(R.id.rv_live_prediction_list);
      if (rvLivePredictionList == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, even if all three
      // children were found.
      return new LivePredictionListActivityBinding((LinearLayout) rootView,
          navLivePredictionListActivity, prfLivePredictionList, rvLivePredictionList);
    }
    // The field name is appended with concat, giving for example "Missing required view with ID:
    // prfLivePredictionList".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
