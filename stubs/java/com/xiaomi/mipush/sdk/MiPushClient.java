// Stand-in for the Xiaomi push SDK MiPushClient (com.xiaomi.mipush.sdk): the MiPush service is not on this device, so
// registering records the app id and key and no register result ever arrives.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static volatile String registeredAppId;
    public static volatile String registeredAppKey;

    public static void registerPush(Context context, String appId, String appKey) {
        registeredAppId = appId;
        registeredAppKey = appKey;
    }

    public static void unregisterPush(Context context) {
        registeredAppId = null;
        registeredAppKey = null;
    }
}
