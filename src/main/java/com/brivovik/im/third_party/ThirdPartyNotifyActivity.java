/*
 * Acts as a pass-through page opened from a third-party push notification. It reads the target
 * activity's class name from the context file "thirdPartyPushIntentActivity" and starts that
 * activity with a copy of its own extras. It then closes itself at once.
 */
package com.brivovik.im.third_party;

import android.content.Intent;
import android.os.Bundle;

import com.eltetor.baseview.TITActivity;
import com.eltetor.common.FileUtil;
import com.eltetor.common.logger.LogUtil;

/**
 * 三方推送 通知消息跳转至中转页面后 的动作
 */
public final class ThirdPartyNotifyActivity extends TITActivity {
    public static final String EXTRA_MESSAGE = "from_self_message";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.LogErr(ThirdPartyNotifyActivity.class, new Exception("中转页面创建"));
        try {
            String act = FileUtil.readContextFile(ThirdPartyNotifyActivity.this, "thirdPartyPushIntentActivity");
            // A missing or unknown class name throws here, and the catch below swallows it, so no
            // page is launched.
            Class<?> aClass = Class.forName(act);
            Intent intent = new Intent(ThirdPartyNotifyActivity.this, aClass);
            Bundle extras = getIntent().getExtras();
            // Extras are copied only when present, so a notification without extras still opens
            // the target page.
            if (extras != null) {
                intent.putExtras(extras);
            }
            startActivity(intent);
            LogUtil.LogErr(getClass(), new Exception("跳转到处理页面->" + act));
        } catch (Exception ignored) {
        }
        // This sits outside the try, so the page closes even when the launch fails.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.LogErr(ThirdPartyNotifyActivity.class, new Exception("中转页面销毁"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is only logged here; it starts no further page.
        LogUtil.LogErr(ThirdPartyNotifyActivity.class, new Exception("中转页面再度"));
    }
}
