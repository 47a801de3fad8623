// Stand-in for the Tencent LiteAV SDK TXLiveBase (com.tencent.rtmp): records the licence URL and key it is given. No
// licence server can be reached and no licence is held, so the licence check always fails.
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();
    private volatile String licenceUrl;
    private volatile String licenceKey;

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public void setLicence(Context context, String url, String key) {
        licenceUrl = url;
        licenceKey = key;
    }

    /** Always false: the licence is never verified here. */
    public boolean isLicenceValid() {
        return false;
    }

    public String getLicenceInfo(Context context) {
        return "{\"verified\":false,\"url\":\"" + licenceUrl + "\",\"message\":\"licence verification failed\"}";
    }
}
