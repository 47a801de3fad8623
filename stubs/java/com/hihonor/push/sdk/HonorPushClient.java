// Stand-in for the Honor push SDK HonorPushClient (com.hihonor.push.sdk): the Honor push service is not on this device,
// so token requests fail with SERVICE_UNAVAILABLE through the callback.
package com.hihonor.push.sdk;

import android.content.Context;

public class HonorPushClient {
    /** Error code of this stand-in: no Honor push service on this device. */
    public static final int SERVICE_UNAVAILABLE = -1;
    private static final HonorPushClient INSTANCE = new HonorPushClient();
    private volatile boolean initialized;

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean isAutoInitEnabled) {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        if (callback != null) callback.onFailure(SERVICE_UNAVAILABLE, "Honor push service is not available on this device");
    }

    public void deletePushToken(HonorPushCallback<Void> callback) {
        if (callback != null) callback.onFailure(SERVICE_UNAVAILABLE, "Honor push service is not available on this device");
    }
}
