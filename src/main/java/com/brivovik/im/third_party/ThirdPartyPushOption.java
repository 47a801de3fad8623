/*
 * Common base of the Huawei, OPPO, vivo and Xiaomi option interfaces; click targets subclass
 * ThirdPartyMessageClickIntentActivity.
 */
package com.brivovik.im.third_party;

import android.app.Application;

/**
 * 三方推送的公共配置：ThirdPartyPushManager 用它取得 Application，并保存通知点击后要打开的页面。
 */
public interface ThirdPartyPushOption {
    Application getApplication();

    Class<? extends ThirdPartyMessageClickIntentActivity> getMessageClickIntentActivityClass();
}
