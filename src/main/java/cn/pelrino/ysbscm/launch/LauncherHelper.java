/*
 * Opens screens through YSBLauncherActivity so that the home screen exists first. Class-based
 * launches always go through the launcher. Notification launches skip it when a HomeActivity is
 * already alive and the user is logged in. A null context or message makes either method return
 * without doing anything.
 */
package cn.pelrino.ysbscm.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.home.activity.HomeActivity;

import com.eltetor.TITApplication;

import java.io.Serializable;

public class LauncherHelper {
    public static void launchByClass(Context context, Class<? extends Activity> targetCls, Bundle bundle) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, YSBLauncherActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The target class rides in the extras and overwrites any same-keyed entry copied from the
        // bundle.
        intent.putExtra(YSBLauncherActivity.EXTRA_TARGET_ACTIVITY_CLASS, targetCls);
        context.startActivity(intent);
    }

    public static void launchByNotificationMsg(Context context, LaunchNotificationMessage notificationMessage) {
        if (context == null) {
            return;
        }

        if (notificationMessage == null) {
            return;
        }

        // Both conditions must hold for the direct path. Otherwise the launcher activity first
        // creates the home screen and later replays the message.
        if (TITApplication.getInstance().getActivity(HomeActivity.class) != null && LoginHelper.isLogin()) {
            NotificationLaunchEnum.launch(context, notificationMessage);
            return;
        }

        Intent intent = new Intent(context, YSBLauncherActivity.class);
        // The message must also implement Serializable, or this cast throws ClassCastException.
        intent.putExtra(YSBLauncherActivity.EXTRA_LAUNCH_NOTIFICATION_MSG, (Serializable) notificationMessage);
        context.startActivity(intent);
    }
}
