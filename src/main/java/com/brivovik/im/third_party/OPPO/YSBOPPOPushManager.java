/*
 * Connects the app to the Heytap push service. start() creates a notification channel on Android 8
 * and later, initializes the SDK, registers with the option's app key and secret, and asks for
 * notification permission. stop() unregisters. One callback object, built in the constructor,
 * receives the SDK's results. On successful registration it forwards the registration id through
 * ThirdPartyMessageTransferHelper, and it only logs the other results.
 */
package com.brivovik.im.third_party.OPPO;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.brivovik.im.third_party.ThirdPartyPushManager;
import com.brivovik.im.third_party.util.ThirdPartyMessageTransferHelper;

public class YSBOPPOPushManager extends ThirdPartyPushManager<YSBOPPOPushOption> {
    /**
     * Created once in initPushCallback and passed to register() in start(), so every SDK result
     * for this manager arrives here.
     */
    private ICallBackResultService mPushCallback;

    public YSBOPPOPushManager(YSBOPPOPushOption option) {
        super(option);
        // Must run before start(), because register() takes mPushCallback and would get null
        // otherwise.
        initPushCallback();

    }

    @Override
    public void start() {
        super.start();
        log("启动oppo推送");

        this.createNotificationChannel();
        // The SDK is initialized before register() is called, and both use the application from
        // the option.
        HeytapPushManager.init(this.getOption().getApplication(), true);
        HeytapPushManager.register(getOption().getApplication(), getOption().getAppKey(), getOption().getAppSecret(), mPushCallback);
        HeytapPushManager.requestNotificationPermission();
    }

    @Override
    public void stop() {
        super.stop();
        log("注销oppo推送");
        // Only the SDK registration is undone; the notification channel created in start() stays
        // in place.
        HeytapPushManager.unRegister();
    }

    @Override
    public int getType() {
        return 3;
    }

    /**
     * 创建通道
     */
    private void createNotificationChannel() {
        // 创建NotificationChannel，只在API26+ 的版本上需要
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "im默认通道";
            String description = "im默认通道";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The channel id is fixed, and Android updates an existing channel with the same id
            // instead of adding one, so repeated start() calls leave a single channel.
            String channelId = "im_default_channel";
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            mChannel.setDescription(description);
            getNotificationManager().createNotificationChannel(mChannel);
        }
    }

    private NotificationManager getNotificationManager(){
        // 获取系统的 NotificationManager 服务
        NotificationManager notificationManager = null;
        // getSystemService(Class) exists only from API 23, so older versions look the service up
        // by name and cast the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            notificationManager = getOption().getApplication().getSystemService(NotificationManager.class);
        } else {
            notificationManager = (NotificationManager) getOption().getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    private void initPushCallback() {
        if (mPushCallback != null) {
            return;
        }
        mPushCallback = new ICallBackResultService() {
            @Override
            public void onRegister(int code, String s) {
                // 注册的回调
                if (code == 0) {
                    log("注册成功, registerId:" + s);
                    // Code 0 means success, and s then holds the registration id that is passed on
                    // as the push token.
                    ThirdPartyMessageTransferHelper.sendToken(null, s);
                } else {
                    log("注册失败, code=" + code + ",msg=" + s);
                }
            }

            @Override
            public void onUnRegister(int code) {
                // 注销的回调
                if (code == 0) {
                    log("注销成功, code=" + code);
                } else {
                    log("注销失败, code=" + code);
                }
            }


            @Override
            public void onSetPushTime(int code, String result) {
                log("SetPushTime, code=" + code + ",result:" + result);
            }

            @Override
            public void onGetPushStatus(int code, int status) {
                // 获取当前Push状态的回调
                if (code == 0 && status == 0) {
                    log("Push状态正常, code=" + code + ",status=" + status);
                } else {
                    log("Push状态错误, code=" + code + ",status=" + status);
                }
            }

            @Override
            public void onGetNotificationStatus(int code, int status) {
                // 获取通知状态的回调
                if (code == 0 && status == 0) {
                    log("通知状态正常, code=" + code + ",status=" + status);
                } else {
                    log("通知状态错误, code=" + code + ",status=" + status);
                }
            }

            public void onError(int code, String message) {
            }
        };
    }
}
