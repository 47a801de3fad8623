/*
 * Binds the percenal_center_dashboard_fragment layout, a LinearLayout root around a single
 * DashBordView. inflate builds the tree and passes its root to bind, which fails with a
 * NullPointerException when the dashbord ID is absent.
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
import cn.pelrino.ysbscm.component.storecenter.widgets.DashBordView;

public final class PercenalCenterDashboardFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashBordView dashbord;

  private PercenalCenterDashboardFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull DashBordView dashbord) {
    this.rootView = rootView;
    this.dashbord = dashbord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PercenalCenterDashboardFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PercenalCenterDashboardFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the layout root as the result; with attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.percenal_center_dashboard_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PercenalCenterDashboardFragmentBinding bind(@NonNull View rootView) {
    // With only one required view, a missing ID throws directly instead of going through a
    // labelled block.
    DashBordView dashbord = rootView.findViewById(R.id.dashbord);
    if (dashbord == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("dashbord"));
    }
    // Needs a LinearLayout root for the cast.
    return new PercenalCenterDashboardFragmentBinding((LinearLayout) rootView, dashbord);
  }
}
