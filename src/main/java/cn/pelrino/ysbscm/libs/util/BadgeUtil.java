/*
 * Sets the launcher badge count for the app's own launch activity. Depending on the device
 * manufacturer string, it either calls a vendor content provider or sends a badge broadcast.
 */
package cn.pelrino.ysbscm.libs.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.eltetor.common.logger.LogUtil;

/**
 * 桌面图标角标（未读数）
 */
public class BadgeUtil {

    /**
     * 把应用桌面图标的角标设为count（小于等于0即清除）。华为/荣耀桌面走其角标接口，其余桌面发通用角标广播；
     * 桌面不支持时不做任何事
     */
    public static void setBadgeCount(Context context, int count) {
        // Negative counts are clamped to 0, so -3 becomes 0 and clears the badge.
        int badgeCount = Math.max(count, 0);
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launchIntent == null ? null : launchIntent.getComponent();
        // Without a launchable activity there is no component to name, so nothing is sent.
        if (launcher == null) {
            return;
        }
        try {
            // Matching uses the lowercased manufacturer, so HUAWEI or Honor both take the provider
            // branch, and a null manufacturer falls to the broadcast.
            String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
            if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
                Bundle extra = new Bundle();
                extra.putString("package", launcher.getPackageName());
                extra.putString("class", launcher.getClassName());
                extra.putInt("badgenumber", badgeCount);
                context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                        "change_badge", null, extra);
            } else {
                Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                intent.putExtra("badge_count", badgeCount);
                intent.putExtra("badge_count_package_name", launcher.getPackageName());
                intent.putExtra("badge_count_class_name", launcher.getClassName());
                context.sendBroadcast(intent);
            }
        } catch (Exception e) {
            // Errors from the provider call or the broadcast, such as an unknown provider
            // authority, are logged and swallowed, so callers never see them.
            LogUtil.LogErr(BadgeUtil.class, e);
        }
    }
}
