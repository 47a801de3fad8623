/*
 * Opens the work desk settings screen for a result from either an Activity or a Fragment. Both
 * paths use DashboardConfig.WORK_DESK_SETTING_REQUEST_CODE, so the caller can match the reply in
 * onActivityResult.
 */
package cn.pelrino.ysbscm.home.component.dashboard;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.pelrino.ysbscm.home.component.dashboard.activity.WorkDeskSettingActivity;

/**
 * 工作台管理类
 */
public class DashboardManager {

    /**
     * 进入工作台设置页面
     * @param activity
     */
    public static void enterWorkDeskSettingActivity(Activity activity) {
        Intent intent = new Intent(activity, WorkDeskSettingActivity.class);
        // The reply goes to this activity's onActivityResult.
        activity.startActivityForResult(intent, DashboardConfig.WORK_DESK_SETTING_REQUEST_CODE);
    }

    /**
     * 进入工作台设置页面
     * @param fragment
     */
    public static void enterWorkDeskSettingActivity(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), WorkDeskSettingActivity.class);
        // Launching through the fragment sends the reply to the fragment's own onActivityResult
        // rather than only to its host activity.
        fragment.startActivityForResult(intent, DashboardConfig.WORK_DESK_SETTING_REQUEST_CODE);
    }
}
