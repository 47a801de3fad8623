/*
 * Supplies the IM manager with what it needs from the app. The logged-in provider, user and token
 * come from LoginHelper, and app and device details come from AppConfig. Server URLs are built
 * from HTTPConfig.DOMAIN, heartbeat and timeout values are fixed, and each user gets a download
 * directory. One shared instance is handed out by getInstance. Reconnect delays follow a doubling
 * backoff, whose counter a one-shot status listener sets back to zero once a connection succeeds.
 * The vendor push manager is chosen once from Build.MANUFACTURER and cached in the inherited
 * thirdPartyPushManager field.
 */
package cn.pelrino.ysbscm.im;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.base.YSBSCMConst;
import cn.pelrino.ysbscm.config.AppConfig;
import cn.pelrino.ysbscm.config.HTTPConfig;
import cn.pelrino.ysbscm.home.activity.HomeActivity;
import cn.pelrino.ysbscm.im.activity.ThirdPartyPushMessageClickActivity;

import com.eltetor.TITApplication;
import com.brivovik.im.IMManager;
import com.brivovik.im.IMOption;
import com.brivovik.im.IMStatusListener;
import com.brivovik.im.constants.ClientTypeConstants;
import com.brivovik.im.net.IMHttpConfig;
import com.brivovik.im.third_party.HW.YSBHWPushManager;
import com.brivovik.im.third_party.HW.YSBHWPushOption;
import com.brivovik.im.third_party.OPPO.YSBOPPOPushManager;
import com.brivovik.im.third_party.OPPO.YSBOPPOPushOption;
import com.brivovik.im.third_party.ThirdPartyMessageClickIntentActivity;
import com.brivovik.im.third_party.ThirdPartyPushManager;
import com.brivovik.im.third_party.VIVO.YSBVIVOPushManager;
import com.brivovik.im.third_party.VIVO.YSBVIVOPushOption;
import com.brivovik.im.third_party.XM.YSBXMPushManager;
import com.brivovik.im.third_party.XM.YSBXMPushOption;
import com.brivovik.im.third_party.honor.YSBHonorPushManager;
import com.brivovik.im.third_party.honor.YSBHonorPushOption;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/***
 * IM 配置：给 IMManager 提供一些必要的依赖
 */
public class YSBIMOption extends IMOption {

    public static final String FILE_TYPE_OWN_SEND = "send";
    /**
     * Backoff bounds in milliseconds: the first retry waits 4000, and each later wait doubles up
     * to a ceiling of 64000.
     */
    private final static int FIRST_RECONNECT_MILLIONS =  4000;		//首次重连
    private final static int MAX_RECONNECT_MILLIONS =    64000;	//最大重连

    private static YSBIMOption mOption;
    /**
     * Last reconnect delay handed out. 0 means no retry has been scheduled since the last
     * successful connect, or none has ever been scheduled.
     */
    private volatile AtomicInteger reconnectTimeMillions = new AtomicInteger(0);

    private YSBIMOption() {
        super();
    }

    /**
     * Creates the instance lazily on the first call; later calls return the same object.
     */
    public static YSBIMOption getInstance() {
        if (mOption == null) mOption = new YSBIMOption();
        return mOption;
    }

    @Override
    public int getProviderID() {
        return LoginHelper.getProviderId();
    }

    @Override
    public int getUserID() {
        return LoginHelper.getUserId();
    }

    @Override
    public String getUserToken() {
        return LoginHelper.getUserToken();
    }

    @Override
    public String getAppName() {
        return AppConfig.AppName;
    }

    @Override
    public String getVersionName() {
        return AppConfig.getVersionName();
    }

    @Override
    public String getPlatformName() {
        return "a";
    }

    @Override
    public String getDeviceID() {
        return AppConfig.getDeviceID();
    }

    /**
     * Maps an IMHttpConfig URL type to a full endpoint by appending a fixed path to the host root.
     * For example, a domain ending in "scm-api/" loses that segment, and URL_GET_SERVER_IP_PORT
     * then yields root + "scm/api-chat/getSocketServerIP/v100".
     */
    @Override
    public String getURL(int type) {
        String url = "";
        // Strips the "scm-api/" segment so that the IM endpoints hang off the same root as the app
        // API. A domain without that segment is used unchanged.
        String urlDomain = HTTPConfig.DOMAIN.replace("scm-api/", "");
        switch (type) {
            case IMHttpConfig.URL_GET_SERVER_IP_PORT:
                url = urlDomain + "scm/api-chat/getSocketServerIP/v100"; break;
            case IMHttpConfig.URL_SOCKET_MESSAGE_CLIENT_CALL_BACK:
                url = urlDomain + "misc-ysb/scm/messages/ack"; break;
            case IMHttpConfig.URL_GET_MEDIA_UPLOAD_TOKEN:
                url = urlDomain + "scm/api-chat/getUpLoadToken/v100"; break;
            case IMHttpConfig.URL_GET_CLOUD_UPLOAD_INFO:
                url = urlDomain + "file-service/api/getCloudUploadInfo"; break;
            case IMHttpConfig.URL_GET_MEDIA_DOWNLOAD_URL:
                url = urlDomain + "scm/api-chat/getDownLoadUrl/v100"; break;
        }
        // Any type not listed in the switch yields an empty string rather than null.
        return url;
    }

    @Override
    public int getMaxMessageBlockSize() {
        return 0;
    }

    @Override
    public Application getApplication() {
        return TITApplication.getInstance();
    }

    /**
     * Values are in milliseconds, like the reconnect bounds: a heartbeat every 8000 and a send
     * timeout of 10000.
     */
    @Override
    public int getHeartBeatMillions() {
        return 8000;
    }

    @Override
    public int getSendTimeoutMillions() {
        return 10000;
    }

    /**
     * Computes the next reconnect wait and stores it as the new state, so each call moves the
     * backoff one step forward. When the counter is 0, the call also hooks a listener that sets
     * the counter back to 0 after the next successful connection.
     */
    private int getReconnectTimeMillions() {
        // 当 reconnectTimeMillions.get() == 0 的时候 连接成功后需要设置 reconnectTimeMillions 为 0
        if (reconnectTimeMillions.get() == 0) {
            // Registered only at the start of a retry sequence (counter 0). It removes itself on
            // the first onConnected, so the next disconnect starts again from 4000 instead of
            // carrying on from the last long delay.
            IMManager.addIMStatusListener(new IMStatusListener() {
                @Override public void onConnecting() { }
                @Override public void onConnected() {
                    reconnectTimeMillions.set(0);
                    IMManager.removeIMStatusListener(this);
                }
                @Override public void onDisconnecting() { }
                @Override public void onDisconnected() { }
                @Override public void onException() { }
            });
        }
        // Any value below 4000, normally 0, starts the sequence at 4000.
        if (reconnectTimeMillions.get() < FIRST_RECONNECT_MILLIONS) {
            reconnectTimeMillions.set(FIRST_RECONNECT_MILLIONS);
            return FIRST_RECONNECT_MILLIONS;
        } else {
            // Doubles the previous wait and clamps it. Successive calls give 4000, 8000, 16000,
            // 32000, 64000, then 64000 again until a connection resets the counter.
            reconnectTimeMillions.set(reconnectTimeMillions.get() * 2);
            if (reconnectTimeMillions.get() > MAX_RECONNECT_MILLIONS) {
                reconnectTimeMillions.set(MAX_RECONNECT_MILLIONS);
            }
            return reconnectTimeMillions.get();
        }
    }

    @Override
    public int getResendTTL() {
        return 2;
    }

    /**
     * Calling this changes state, so every call counts as one retry step in the backoff above.
     */
    @Override
    public int getReconnectMillions() {
        return getReconnectTimeMillions();
    }

    @Override
    public String getNetworkSuccessCode() {
        return YSBSCMConst.INTERFACE_RESULT_CODE_SUCCESS;
    }

    /**
     * Puts each user in a separate folder under the app's external "IM" files directory. For
     * example, user 42 gets <external files>/IM/42/, with a trailing separator so file names can
     * be appended directly.
     */
    @Override
    public String getDownloadDir(){
        return TITApplication.getInstance().getExternalFilesDir("IM")
                + File.separator
                + LoginHelper.getUserId()
                + File.separator;
    }

    @Override
    public int getClientType() {
        return ClientTypeConstants.CLIENT_TYPE_SCM;
    }

    private static final String tempDeviceId = String.valueOf(System.currentTimeMillis());

    @Override
    public boolean enableThirdPartyPush() {
        return true;
    }

    /**
     * Picks the push manager for the device brand on the first call and caches it in the inherited
     * field. Every option points taps at ThirdPartyPushMessageClickActivity.
     */
    @Override
    public ThirdPartyPushManager getThirdPartyPushManager() {
        if (thirdPartyPushManager == null) {
            // Lowercased so the substring checks match however the manufacturer name is
            // capitalised. The first matching branch wins, so "huawei" is tested before "honor".
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            if (manufacturer.contains("huawei")) {
                // 华为
                thirdPartyPushManager = new YSBHWPushManager(new YSBHWPushOption() {
                    @Override
                    public Application getApplication() {
                        return TITApplication.getInstance();
                    }

                    @Override
                    public Class<? extends ThirdPartyMessageClickIntentActivity> getMessageClickIntentActivityClass() {
                        return ThirdPartyPushMessageClickActivity.class;
                    }

                    @Override
                    public Activity getStartActivity() {
                        return TITApplication.getInstance().getActivity(HomeActivity.class);
                    }

                    @Override
                    public String getAppId() {
                        return "YOUR_HUAWEI_APP_ID";
                    }
                });
            } else if (manufacturer.contains("honor")) {
                // 荣耀
                thirdPartyPushManager = new YSBHonorPushManager(new YSBHonorPushOption() {
                    @Override
                    public Application getApplication() {
                        return TITApplication.getInstance();
                    }

                    @Override
                    public Class<? extends ThirdPartyMessageClickIntentActivity> getMessageClickIntentActivityClass() {
                        return ThirdPartyPushMessageClickActivity.class;
                    }

                    @Override
                    public Activity getStartActivity() {
                        return TITApplication.getInstance().getActivity(HomeActivity.class);
                    }
                });
            } else if (manufacturer.contains("xiaomi")) {
                // 小米
                thirdPartyPushManager = new YSBXMPushManager(new YSBXMPushOption() {
                    @Override
                    public Application getApplication() {
                        return TITApplication.getInstance();
                    }

                    @Override
                    public Class<? extends ThirdPartyMessageClickIntentActivity> getMessageClickIntentActivityClass() {
                        return ThirdPartyPushMessageClickActivity.class;
                    }

                    @Override
                    public String getAppId() {
                        return "YOUR_XIAOMI_APP_ID";
                    }

                    @Override
                    public String getAppKey() {
                        return "YOUR_XIAOMI_APP_KEY";
                    }
                });
            } else if (manufacturer.contains("vivo")) {
                // vivo
                thirdPartyPushManager = new YSBVIVOPushManager(new YSBVIVOPushOption() {
                    @Override
                    public Application getApplication() {
                        return TITApplication.getInstance();
                    }

                    @Override
                    public Class<? extends ThirdPartyMessageClickIntentActivity> getMessageClickIntentActivityClass() {
                        return ThirdPartyPushMessageClickActivity.class;
                    }
                });
            } else if (manufacturer.contains("oppo")) {
                // oppo
                thirdPartyPushManager = new YSBOPPOPushManager(new YSBOPPOPushOption() {
                    @Override
                    public Application getApplication() {
                        return TITApplication.getInstance();
                    }

                    @Override
                    public Class<? extends ThirdPartyMessageClickIntentActivity> getMessageClickIntentActivityClass() {
                        return ThirdPartyPushMessageClickActivity.class;
                    }

                    @Override
                    public String getAppKey() {
                        return "YOUR_OPPO_APP_KEY";
                    }

                    @Override
                    public String getAppSecret() {
                        return "YOUR_OPPO_APP_SECRET";
                    }
                });
            } else {
                // 其他机型使用小米推送
                thirdPartyPushManager = new YSBXMPushManager(new YSBXMPushOption() {
                    @Override
                    public Application getApplication() {
                        return TITApplication.getInstance();
                    }

                    @Override
                    public Class<? extends ThirdPartyMessageClickIntentActivity> getMessageClickIntentActivityClass() {
                        return ThirdPartyPushMessageClickActivity.class;
                    }

                    @Override public String getAppId() {
                        return "YOUR_XIAOMI_APP_ID";
                    }

                    @Override public String getAppKey() {
                        return "YOUR_XIAOMI_APP_KEY";
                    }
                }) {
                    @Override public int getType() {
                        return 9;
                    }
                };
            }
        }
        // Later calls return the cached manager without reading Build.MANUFACTURER again.
        return thirdPartyPushManager;
    }
}
