// Stand-in for the vivo push SDK PushClient (com.vivo.push): initialize checks the app id and key in the manifest meta-data;
// the vivo push service is not on this device, so turning push on or off reports NOT_SUPPORTED and there is no reg id.
package com.vivo.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.vivo.push.util.VivoPushException;

public class PushClient {
    /** State code of this stand-in: the system has no vivo push service. */
    public static final int NOT_SUPPORTED = 101;
    private static PushClient sInstance;
    private final Context context;

    private PushClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (sInstance == null) sInstance = new PushClient(context);
        return sInstance;
    }

    public void initialize() throws VivoPushException {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null || info.metaData.get("com.vivo.push.app_id") == null || info.metaData.get("com.vivo.push.api_key") == null) {
                throw new VivoPushException("com.vivo.push.app_id or com.vivo.push.api_key missing in the manifest");
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new VivoPushException(e.getMessage());
        }
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) listener.onStateChanged(NOT_SUPPORTED);
    }

    public void turnOffPush(IPushActionListener listener) {
        if (listener != null) listener.onStateChanged(NOT_SUPPORTED);
    }

    public String getRegId() {
        return null;
    }
}
