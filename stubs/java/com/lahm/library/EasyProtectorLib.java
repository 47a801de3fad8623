// Stand-in for EasyProtector (com.lahm.library): emulator check from the device's build properties, root check from the su binary.
package com.lahm.library;

import android.content.Context;
import android.os.Build;

import java.io.File;

public class EasyProtectorLib {
    private static final String[] EMULATOR_HARDWARE = {"goldfish", "ranchu", "vbox86", "nox", "ttvm"};
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su", "/su/bin/su"};

    /** True when the build properties name an emulator; the callback, if any, gets what matched. */
    public static boolean checkIsRunningInEmulator(Context context, EmulatorCheckCallback callback) {
        String found = null;
        String hardware = lower(Build.HARDWARE);
        for (String marker : EMULATOR_HARDWARE) {
            if (hardware.contains(marker)) found = "hardware=" + Build.HARDWARE;
        }
        if (found == null && (lower(Build.FINGERPRINT).startsWith("generic") || lower(Build.FINGERPRINT).contains("emulator"))) {
            found = "fingerprint=" + Build.FINGERPRINT;
        }
        if (found == null && (lower(Build.MODEL).contains("google_sdk") || lower(Build.MODEL).contains("emulator")
                || lower(Build.MODEL).contains("android sdk built for"))) {
            found = "model=" + Build.MODEL;
        }
        if (found == null && lower(Build.MANUFACTURER).contains("genymotion")) found = "manufacturer=" + Build.MANUFACTURER;
        if (found == null && (lower(Build.PRODUCT).equals("sdk") || lower(Build.PRODUCT).startsWith("sdk_") || lower(Build.PRODUCT).contains("vbox"))) {
            found = "product=" + Build.PRODUCT;
        }
        if (found != null && callback != null) callback.findEmulator(found);
        return found != null;
    }

    /** True when an su binary is present. */
    public static boolean checkIsRoot() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase();
    }
}
