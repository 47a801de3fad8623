// Stand-in for the Tencent COS Android SDK 5 (com.tencent.cos.xml): the service requests are sent through.
package com.tencent.cos.xml;

import android.content.Context;

public class CosXmlService {
    private final CosXmlServiceConfig config;

    public CosXmlService(Context context, CosXmlServiceConfig config) {
        this.config = config;
    }

    public CosXmlServiceConfig getConfig() {
        return config;
    }
}
