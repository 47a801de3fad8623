package com.brivovik.im.third_party.HW;

import android.app.Activity;

import com.brivovik.im.third_party.ThirdPartyPushOption;

/**
 * 华为推送配置。取 token 和注销时以 getStartActivity 作为 HMS 的 context，为空时不调用 HMS。
 */
public interface YSBHWPushOption extends ThirdPartyPushOption {
    Activity getStartActivity();

    String getAppId();
}
