// Stand-in for the Tencent UGC SDK TXUGCBase (com.tencent.ugc): records the licence URL and key it is given. No licence
// server can be reached and no licence is held, so the licence check always fails.
package com.tencent.ugc;

import android.content.Context;

public class TXUGCBase {
    private static final TXUGCBase INSTANCE = new TXUGCBase();
    private volatile String licenceUrl;
    private volatile String licenceKey;

    public static TXUGCBase getInstance() {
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
