/*
 * Runs the Honor push channel. start initialises the Honor client once per process, then after a
 * three-second delay requests a token on a background thread. A non-empty token is forwarded as a
 * broadcast via ThirdPartyMessageTransferHelper, using the option's start activity as context.
 * stop cancels a pending request, clears the base class's receiver listeners and asks Honor to
 * delete the token. SDK successes and failures are reported only through log messages, never to
 * callers.
 */
package com.brivovik.im.third_party.honor;

import android.os.Handler;
import android.text.TextUtils;

import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.push.sdk.HonorPushClient;
import com.eltetor.TITApplication;
import com.brivovik.im.third_party.ThirdPartyPushManager;
import com.brivovik.im.third_party.constants.THIRD_PARTY_TYPE;
import com.brivovik.im.third_party.util.ThirdPartyMessageTransferHelper;

public class YSBHonorPushManager extends ThirdPartyPushManager<YSBHonorPushOption> {
    /**
     * Static, so init runs once per process even if several managers are created. It is never
     * reset, so later starts skip init.
     */
    private static boolean sIsInit = false;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * this manager.
     */
    private final Handler handler = new Handler();

    public YSBHonorPushManager(YSBHonorPushOption option) {
        super(option);
    }

    private void deleteToken() {
        // The delete request is made on a new thread, and its outcome is only logged.
        new Thread() {
            @Override
            public void run() {
                try {
                    HonorPushClient.getInstance().deletePushToken(new HonorPushCallback<Void>() {
                        @Override
                        public void onSuccess(Void unused) {
                            YSBHonorPushManager.this.log("荣耀推送 注销成功");
                        }

                        @Override
                        public void onFailure(int rtnCode, String msg) {
                            YSBHonorPushManager.this.log("荣耀推送 注销失败，错误码[" + rtnCode + "]  错误信息：" + msg);
                        }
                    });
                } catch (Exception e) {
                    YSBHonorPushManager.this.log("荣耀推送 注销失败");
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void getToken() {
        // The token request is made on a new thread. The result comes back through the callback
        // rather than a return value.
        new Thread() {
            @Override
            public void run() {
                try {
                    HonorPushClient.getInstance().getPushToken(new HonorPushCallback<String>() {
                        @Override
                        public void onSuccess(String token) {
                            YSBHonorPushManager.this.log("获取荣耀推送token -> " + token);
                            if (!TextUtils.isEmpty(token)) {
                                YSBHonorPushManager.this.sendRegTokenToServer(token);
                            }
                        }

                        @Override
                        public void onFailure(int rtnCode, String msg) {
                            YSBHonorPushManager.this.log("获取荣耀推送token失败 -> 错误码[" + rtnCode + "] 错误信息：" + msg);
                        }
                    });
                } catch (Exception e) {
                    YSBHonorPushManager.this.log("获取荣耀推送token失败");
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * If the option returns no activity, sendThirdPartyModelBroadcast falls back to the context
     * given to ThirdPartyMessageTransferHelper.init. With neither, nothing is sent.
     */
    private void sendRegTokenToServer(String token) {
        ThirdPartyMessageTransferHelper.sendToken(getOption().getStartActivity(), token);
    }

    /**
     * 连接
     */
    @Override
    public void start() {
        super.start();
        try {
            log("开始连接荣耀推送");
            if (!sIsInit) {
                // The flag is set before init is called, so an init that throws is not retried on
                // later starts.
                sIsInit = true;
                log("开始荣耀推送初始化");

                HonorPushClient.getInstance().init(TITApplication.getInstance(), false);
            }
            if (handler != null) {
                // The token is requested 3000 ms after start. stop removes this runnable if it has
                // not run yet.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getToken();
                    }
                }, 3000);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 断开
     */
    @Override
    public void stop() {
        super.stop();
        try {
            if (handler != null) {
                // Passing null removes every pending callback and message on this handler,
                // including the delayed token request.
                handler.removeCallbacksAndMessages(null);
            }
            clearReceiverListener();
            deleteToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getType() {
        return THIRD_PARTY_TYPE.HONOR;
    }
}
