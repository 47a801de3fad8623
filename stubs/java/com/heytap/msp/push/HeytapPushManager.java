// Stand-in for the OPPO/HeyTap push SDK HeytapPushManager (com.heytap.msp.push): the HeyTap push service is not on this
// device, so register and unRegister report SERVICE_UNAVAILABLE to the callback; the app key given is recorded.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    /** Result code of this stand-in: no HeyTap push service on this device. */
    public static final int SERVICE_UNAVAILABLE = -1;
    public static volatile String registeredAppKey;
    public static volatile boolean notificationPermissionRequested;
    private static ICallBackResultService sCallback;

    public static void init(Context context, boolean needLog) {
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        registeredAppKey = appKey;
        sCallback = callback;
        if (callback != null) callback.onRegister(SERVICE_UNAVAILABLE, "HeyTap push service is not available on this device");
    }

    public static void unRegister() {
        registeredAppKey = null;
        if (sCallback != null) sCallback.onUnRegister(SERVICE_UNAVAILABLE);
    }

    public static void requestNotificationPermission() {
        notificationPermissionRequested = true;
    }
}
