/*
 * Static entry points that open the settings screen or the log-off screen from a given Context,
 * each through an explicit Intent with no extras or flags.
 */
package cn.pelrino.ysbscm.component.settings;

import android.content.Context;
import android.content.Intent;

import cn.pelrino.ysbscm.component.settings.activity.LogOffActivity;
import cn.pelrino.ysbscm.component.settings.activity.SettingsActivity;

/**
 * SettingsManager 设置管理器
 *
 */
public class SettingsManager {

    public static void enterSettingActivity(Context context) {
        Intent i = new Intent(context, SettingsActivity.class);
        context.startActivity(i);
    }

    public static void enterLogOffActivity(Context context) {
        Intent i = new Intent(context, LogOffActivity.class);
        context.startActivity(i);
    }

}
