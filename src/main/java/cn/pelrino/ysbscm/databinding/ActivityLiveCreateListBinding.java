/*
 * Inflates the activity_live_create_list layout, or wraps an already inflated copy of it, and
 * holds typed references to its root LinearLayout and three child views. Both inflate overloads
 * end in bind. bind resolves every child by ID and either builds the instance or throws, naming
 * the first view it could not find. So any instance a caller holds has all its views present.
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

public final class ActivityLiveCreateListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YSBSCMNavigationBar navCreateLiveList;

  @NonNull
  public final RocketPullToRefreshFrameLayout prfLiveCreateList;

  @NonNull
  public final PageRecyclerView rvLiveCreateList;

  private ActivityLiveCreateListBinding(@NonNull LinearLayout rootView,
      @NonNull YSBSCMNavigationBar navCreateLiveList,
      @NonNull RocketPullToRefreshFrameLayout prfLiveCreateList,
      @NonNull PageRecyclerView rvLiveCreateList) {
    this.rootView = rootView;
    this.navCreateLiveList = navCreateLiveList;
    this.prfLiveCreateList = prfLiveCreateList;
    this.rvLiveCreateList = rvLiveCreateList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveCreateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveCreateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root, which bind
    // needs, while the given parent still shapes its layout params. Attaching is then done by
    // hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_live_create_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveCreateListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.nav_create_live_list;
      missingId = "navCreateLiveList";
      YSBSCMNavigationBar navCreateLiveList = rootView.findViewById(id);
      if (navCreateLiveList == null) {
        break missingId;
      }

      id = R.id.prf_live_create_list;
      missingId = "prfLiveCreateList";
      RocketPullToRefreshFrameLayout prfLiveCreateList = rootView.findViewById(id);
      if (prfLiveCreateList == null) {
        break missingId;
      }

      id = R.id.rv_live_create_list;
      missingId = "rvLiveCreateList";
      PageRecyclerView rvLiveCreateList = rootView.findViewById(id);
      if (rvLiveCreateList == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new ActivityLiveCreateListBinding((LinearLayout) rootView, navCreateLiveList,
          prfLiveCreateList, rvLiveCreateList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
