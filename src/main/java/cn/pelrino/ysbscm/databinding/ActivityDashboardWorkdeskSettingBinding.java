/*
 * Gives typed access to the two views of the workdesk setting layout, a YSBSCMNavigationBar and a
 * ListView, under a LinearLayout root. inflate builds R.layout.activity_dashboard_workdesk_setting
 * and passes the root to bind, which finds both views by id and throws a NullPointerException
 * naming the first one missing, so a returned instance always has both fields set.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

public final class ActivityDashboardWorkdeskSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YSBSCMNavigationBar workDeskSettingBar;

  @NonNull
  public final ListView workDeskSettingListview;

  private ActivityDashboardWorkdeskSettingBinding(@NonNull LinearLayout rootView,
      @NonNull YSBSCMNavigationBar workDeskSettingBar, @NonNull ListView workDeskSettingListview) {
    this.rootView = rootView;
    this.workDeskSettingBar = workDeskSettingBar;
    this.workDeskSettingListview = workDeskSettingListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardWorkdeskSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardWorkdeskSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added by hand only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_dashboard_workdesk_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardWorkdeskSettingBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // The navigation bar is checked before the list, so if both ids are missing the message
      // names workDeskSettingBar.
      id = R.id.work_desk_setting_bar;
      YSBSCMNavigationBar workDeskSettingBar = (YSBSCMNavigationBar) rootView.findViewById(id);
      if (workDeskSettingBar == null) {
        missingId = "workDeskSettingBar";
        break missingId;
      }

      id = R.id.work_desk_setting_listview;
      ListView workDeskSettingListview = (ListView) rootView.findViewById(id);
      if (workDeskSettingListview == null) {
        missingId = "workDeskSettingListview";
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ActivityDashboardWorkdeskSettingBinding((LinearLayout) rootView,
          workDeskSettingBar, workDeskSettingListview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
