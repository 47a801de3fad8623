// Stand-in for the Qiniu Android SDK 7 (com.qiniu.android): upload settings. The upload host is Qiniu's (https or http per useHttps); the system property
// "qiniu.upload.host" (a base URL such as http://127.0.0.1:8090) points it elsewhere.
package com.qiniu.android.storage;

public final class Configuration {
    public static final String DEFAULT_UP_HOST = "upload.qiniup.com";

    public final int chunkSize;
    public final int connectTimeout;
    public final int responseTimeout;
    public final boolean useHttps;

    private Configuration(Builder builder) {
        chunkSize = builder.chunkSize;
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
        useHttps = builder.useHttps;
    }

    /** The base URL uploads go to. */
    String upHost() {
        String override = System.getProperty("qiniu.upload.host");
        if (override != null && !override.isEmpty()) return override;
        return (useHttps ? "https://" : "http://") + DEFAULT_UP_HOST;
    }

    public static class Builder {
        private int chunkSize = 2 * 1024 * 1024;
        private int connectTimeout = 10;
        private int responseTimeout = 60;
        private boolean useHttps = true;

        public Builder chunkSize(int size) {
            chunkSize = size;
            return this;
        }

        public Builder connectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder responseTimeout(int timeout) {
            responseTimeout = timeout;
            return this;
        }

        public Builder useHttps(boolean useHttps) {
            this.useHttps = useHttps;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
