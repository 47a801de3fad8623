/*
 * Huawei HMS push integration built on ThirdPartyPushManager. start first lets the base class
 * initialise the transfer helper and attach its listener, then fetches an HMS token on a
 * background thread and forwards any non-empty token through
 * ThirdPartyMessageTransferHelper.sendToken. stop clears the registered handlers, destroys the
 * helper and deletes the HMS token, again off the calling thread. Both token operations need the
 * option's start activity as a context; when it is null they only log and return.
 */
package com.brivovik.im.third_party.HW;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.brivovik.im.third_party.ThirdPartyPushManager;
import com.brivovik.im.third_party.util.ThirdPartyMessageTransferHelper;

public class YSBHWPushManager extends ThirdPartyPushManager<YSBHWPushOption> {
    public YSBHWPushManager(YSBHWPushOption option) {
        super(option);
    }

    private void deleteToken() {
        // HmsInstanceId token calls are blocking network calls that must not run on the main
        // thread, so each runs on its own thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    Activity context = getOption().getStartActivity();
                    if (context == null) {
                        log("华为推送 activity实例为空");
                        return;
                    }
                    // The app id is read from the AGConnect config under "client/app_id"; "HCM" is
                    // the scope passed to the HMS token APIs.
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    HmsInstanceId.getInstance(context).deleteToken(appId, "HCM");
                    log("华为推送 注销成功");
                } catch (ApiException e) {
                    log("华为推送 注销失败，错误码[" + e.getStatusCode() + "]");
                }
            }
        }.start();
    }

    private void getToken() {
        new Thread() {
            @Override
            public void run() {
                try {
                    Activity context = getOption().getStartActivity();
                    if (context == null) {
                        log("华为推送 activity实例为空");
                        return;
                    }
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                    log("获取华为推送token -> " + token);
                    // An empty result is not sent on; with HMS the token can instead arrive later
                    // through the message service's onNewToken.
                    if (!TextUtils.isEmpty(token)) {
                        sendRegTokenToServer(token);
                    }
                } catch (ApiException e) {
                    log("获取华为推送token失败 -> 错误码[" + e.getStatusCode() + "]");
                }
            }
        }.start();
    }

    private void sendRegTokenToServer(String token) {
        ThirdPartyMessageTransferHelper.sendToken(getOption().getStartActivity(), token);
    }

    @Override
    public int getType() {
        // Fixed provider code this manager reports through getType.
        return 2;
    }

    @Override
    public void start() {
        // The base start runs first so the helper is initialised and listening before a token is
        // requested.
        super.start();
        log("连接到华为推送");
        getToken();
    }

    @Override
    public void stop() {
        // The handlers are cleared before the asynchronous token deletion starts, so no handler
        // registered earlier is called after stop.
        super.stop();
        clearReceiverListener();
        deleteToken();
    }
}
