/*
 * Reports whether the active network uses WiFi, reading transport capabilities on Android 6 and
 * later and the older NetworkInfo type below that.
 */
package cn.pelrino.ysbscm.libs.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * 网络状态
 */
public class NetworkUtils {

    /**
     * 当前联网是否走WiFi
     */
    public static boolean isWiFiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
            // A null capabilities object yields false rather than an exception.
            return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Needs both a live connection and the WiFi type; connecting states or other types give
        // false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
