// Stand-in for the Tencent COS Android SDK 5 (com.tencent.cos.xml): the region and scheme requests use. Requests go to {scheme}://{bucket}.cos.{region}.myqcloud.com/{key}; the system
// property "cos.endpoint" (a base URL such as http://127.0.0.1:8091) sends them to {endpoint}/{bucket}/{key} instead.
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    private final String region;
    private final boolean isHttps;

    private CosXmlServiceConfig(Builder builder) {
        region = builder.region;
        isHttps = builder.isHttps;
    }

    public String getRegion() {
        return region;
    }

    /** The URL of an object's key, and the path that is signed. */
    public String[] objectUrl(String bucket, String key) {
        String path = "/" + key;
        String endpoint = System.getProperty("cos.endpoint");
        if (endpoint != null && !endpoint.isEmpty()) {
            path = "/" + bucket + path;
            return new String[]{endpoint + path, path};
        }
        return new String[]{(isHttps ? "https://" : "http://") + bucket + ".cos." + region + ".myqcloud.com" + path, path};
    }

    public static class Builder {
        private String region;
        private boolean isHttps = true;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean isHttps) {
            this.isHttps = isHttps;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
