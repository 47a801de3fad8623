/*
 * Binds the my_live_activity layout, a LinearLayout root holding a YSBSCMNavigationBar and a
 * PageRecyclerView; inflate creates the layout and passes its root to bind, which requires both
 * children and throws naming the first one absent.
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
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

public final class MyLiveActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YSBSCMNavigationBar navMyLive;

  @NonNull
  public final PageRecyclerView rvMyLive;

  private MyLiveActivityBinding(@NonNull LinearLayout rootView,
      @NonNull YSBSCMNavigationBar navMyLive, @NonNull PageRecyclerView rvMyLive) {
    this.rootView = rootView;
    this.navMyLive = navMyLive;
    this.rvMyLive = rvMyLive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyLiveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyLiveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_live_activity, parent, false);
    // Adding the root after inflation keeps bind working on the inflated LinearLayout; with
    // attachToParent true the parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLiveActivityBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      YSBSCMNavigationBar navMyLive = rootView.findViewById(R.id.nav_my_live);
      if (navMyLive == null) {
        missingId = "navMyLive";
        break missingId;
      }
      // The list view must be a PageRecyclerView, or this assignment throws ClassCastException;
      // nothing here sets its adapter or layout manager.
      PageRecyclerView rvMyLive = rootView.findViewById(R.id.rv_my_live);
      if (rvMyLive == null) {
        missingId = "rvMyLive";
        break missingId;
      }
      // The root cast requires the bound view to be a LinearLayout.
      return new MyLiveActivityBinding((LinearLayout) rootView, navMyLive, rvMyLive);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
