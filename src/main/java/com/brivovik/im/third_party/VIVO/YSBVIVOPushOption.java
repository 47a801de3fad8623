package com.brivovik.im.third_party.VIVO;

import com.brivovik.im.third_party.ThirdPartyPushOption;

/**
 * vivo 推送配置。vivo 的 appId 与 appKey 写在 manifest 中，这里只需要公共配置。
 */
public interface YSBVIVOPushOption extends ThirdPartyPushOption {
}
