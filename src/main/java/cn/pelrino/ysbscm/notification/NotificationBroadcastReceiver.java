/*
 * Broadcast receiver whose onReceive is empty, so any broadcast it gets is ignored.
 */
package cn.pelrino.ysbscm.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
