package com.brivovik.im.third_party.XM;

import com.brivovik.im.third_party.ThirdPartyPushOption;

/**
 * 小米推送配置，registerPush 时使用的 appId 与 appKey。
 */
public interface YSBXMPushOption extends ThirdPartyPushOption {
    String getAppId();

    String getAppKey();
}
