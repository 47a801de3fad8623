/*
 * Drives the vivo PushClient through the ThirdPartyPushManager lifecycle. The constructor
 * initializes the client. Start turns push on, and when the state callback reports 0 it reads the
 * reg ID and sends it as the token. Stop turns push off and only logs the outcome.
 */
package com.brivovik.im.third_party.VIVO;

import android.annotation.SuppressLint;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;
import com.brivovik.im.third_party.ThirdPartyPushManager;
import com.brivovik.im.third_party.util.ThirdPartyMessageTransferHelper;

public class YSBVIVOPushManager extends ThirdPartyPushManager<YSBVIVOPushOption> {
    public YSBVIVOPushManager(YSBVIVOPushOption option) {
        super(option);
        try {
            // An initialization failure is printed and swallowed, so the manager is still built
            // and start still calls turnOnPush.
            PushClient.getInstance(option.getApplication()).initialize();
        } catch (VivoPushException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public void start() {
        super.start();
        log("正在开启vivo推送服务");

        PushClient.getInstance(getOption().getApplication()).turnOnPush(new IPushActionListener() {
            @Override
            @SuppressLint("DefaultLocale")
            public void onStateChanged(int state) {
                if (state == 0) {
                    log(String.format("服务已启动(%d)", state));
                    // The token is not handed to the listener, so it is read from the client after
                    // the successful state change. It is sent with the application context.
                    String regId = PushClient.getInstance(getOption().getApplication()).getRegId();
                    ThirdPartyMessageTransferHelper.sendToken(getOption().getApplication(), regId);
                } else {
                    log(String.format("启动失败(%d)", state));
                }
            }
        });

    }

    @Override
    public void stop() {
        super.stop();
        log("正在关闭vivo推送服务");
        PushClient.getInstance(getOption().getApplication()).turnOffPush(new IPushActionListener() {
            @Override
            @SuppressLint("DefaultLocale")
            public void onStateChanged(int state) {
                if (state == 0) {
                    log(String.format("服务已关闭(%d)", state));
                } else {
                    log(String.format("关闭失败(%d)", state));
                }
            }
        });

    }

}
