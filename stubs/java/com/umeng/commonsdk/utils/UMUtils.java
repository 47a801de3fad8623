// Stand-in for the Umeng common SDK UMUtils (com.umeng.commonsdk.utils): no Umeng server assigns a device id here, so there is none.
package com.umeng.commonsdk.utils;

import android.content.Context;

public class UMUtils {
    /** The id the Umeng server gave this device; null, as none has been given. */
    public static String getUMId(Context context) {
        return null;
    }
}
