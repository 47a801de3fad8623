package com.brivovik.im.third_party.OPPO;

import com.brivovik.im.third_party.ThirdPartyPushOption;

/**
 * OPPO 推送配置，register 时使用的 appKey 与 appSecret。
 */
public interface YSBOPPOPushOption extends ThirdPartyPushOption {
    String getAppKey();

    String getAppSecret();
}
