/*
 * Holds configuration for the socket client and the HTTP layer. host and port are volatile fields,
 * set through the setters or overwritten by syncHostPortInfo with values fetched from IMWebHelper.
 * Subclasses supply the app name, Application, success code, download directory, resend TTL and
 * send timeout. defaultOption returns an anonymous instance where most of these are null, zero or
 * false. getFileDownloadDir builds a subfolder path for each file type under getDownloadDir.
 */
package com.brivovik.im;

import android.app.Application;

import com.brivovik.im.net.IMHttpConfig;
import com.brivovik.im.net.IMWebHelper;
import com.brivovik.im.socket.HostSyncInfo;
import com.brivovik.im.socket.SocketClientOption;
import com.brivovik.im.third_party.ThirdPartyPushManager;

import java.io.File;

public abstract class IMOption implements SocketClientOption, IMHttpConfig {
    /**
     * volatile makes a host written on one thread, for example by syncHostPortInfo, visible to
     * readers on other threads.
     */
    protected volatile String host;

    protected volatile ThirdPartyPushManager thirdPartyPushManager;

    protected volatile int port;

    public static final String FILE_TYPE_VOICE = "voice";
    public static final String FILE_TYPE_IMAGE = "image";
    public static final String FILE_TYPE_VIDEO = "video";
    public static final String FILE_TYPE_DOCUMENT = "document";
    public static final String FILE_TYPE_OTHERS = "others";

    /**
     * No separator is inserted between the base and the type, so getDownloadDir must end with one.
     * For example, "/data/im/" plus FILE_TYPE_IMAGE gives "/data/im/image/". Returns null when no
     * download directory is set, as with defaultOption.
     */
    public String getFileDownloadDir(String type) {
        if (getDownloadDir() == null) return null;
        return getDownloadDir() + type + File.separator;
    }

    public abstract String getAppName();

    public abstract Application getApplication();

    public abstract String getNetworkSuccessCode();

    /**
     * 10000 is only a default, and subclasses may override it. defaultOption keeps this value.
     */
    public int getMaxMessageBlockSize() {
        return 10000;
    }

    public abstract String getDownloadDir();

    public abstract int getResendTTL();

    /**
     * Abstract here. defaultOption answers 10000.
     */
    public abstract int getSendTimeoutMillions();

    @Override
    public int getProviderID() {
        return 0;
    }

    @Override
    public String getDeviceID() {
        return null;
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public int getPort() {
        return port;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Each call builds a new anonymous instance. The resend TTL is 2, the send timeout is 10000,
     * syncHostPort is false, and every other value is null or 0. host and port start at null and 0
     * until they are set.
     */
    public static IMOption defaultOption() {
        return new IMOption() {
            @Override
            public int getClientType() {
                return 0;
            }

            @Override
            public String getPlatformName() {
                return null;
            }

            @Override
            public String getVersionName() {
                return null;
            }

            @Override
            public String getAppName() {
                return null;
            }

            @Override
            public Application getApplication() {
                return null;
            }

            @Override
            public String getNetworkSuccessCode() {
                return null;
            }

            @Override
            public String getDownloadDir() {
                return null;
            }

            @Override
            public int getResendTTL() {
                return 2;
            }

            @Override
            public int getReconnectMillions() {
                return 0;
            }

            @Override
            public int getHeartBeatMillions() {
                return 0;
            }

            @Override
            public int getSendTimeoutMillions() {
                return 10000;
            }

            @Override
            public int getUserID() {
                return 0;
            }

            @Override
            public String getDeviceID() {
                return null;
            }

            @Override
            public String getUserToken() {
                return null;
            }

            @Override
            public boolean syncHostPort() {
                return false;
            }

            @Override
            public String getURL(int type) {
                return null;
            }
        };
    }

    @Override
    public HostSyncInfo syncHostPortInfo() {
        // host and port are assigned one after the other. Between the two writes, another thread
        // may read the new host together with the old port.
        HostSyncInfo info = IMWebHelper.getSocketServerIPSync();
        host = info.host;
        port = info.port;
        return info;
    }

    @Override
    public boolean syncHostPort() {
        // false by default. defaultOption also returns false.
        return false;
    }

    /**
     * Third-party push is off unless a subclass overrides this.
     */
    public boolean enableThirdPartyPush() {
        return false;
    }

    public ThirdPartyPushManager getThirdPartyPushManager() {
        return null;
    }
}
