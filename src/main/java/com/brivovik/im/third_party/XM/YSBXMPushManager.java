package com.brivovik.im.third_party.XM;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.brivovik.im.third_party.ThirdPartyPushManager;
import com.brivovik.im.third_party.constants.THIRD_PARTY_TYPE;

/**
 * Drives MiPushClient. The register result, and with it the token, arrives later in
 * YSBXMPushMessageReceiver, which forwards it through ThirdPartyMessageTransferHelper.
 */
public class YSBXMPushManager extends ThirdPartyPushManager<YSBXMPushOption> {
    public YSBXMPushManager(YSBXMPushOption option) {
        super(option);
    }

    @Override
    public int getType() {
        return THIRD_PARTY_TYPE.XIAOMI;
    }

    @Override
    public void start() {
        super.start();
        log("启动小米推送");
        MiPushClient.registerPush(getOption().getApplication(), getOption().getAppId(), getOption().getAppKey());
    }

    @Override
    public void stop() {
        super.stop();
        log("注销小米推送");
        MiPushClient.unregisterPush(getOption().getApplication());
    }
}
