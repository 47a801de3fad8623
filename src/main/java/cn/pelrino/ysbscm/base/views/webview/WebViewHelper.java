/*
 * Builds an intent for WebViewActivity that carries the url and whether the right-hand close text
 * shows, then starts it from the given context.
 */
package cn.pelrino.ysbscm.base.views.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.pelrino.ysbscm.base.views.webview.activity.WebViewActivity;

/**
 * 打开应用内网页（WebViewActivity）
 */
public class WebViewHelper {

    /**
     * 在WebViewActivity中打开url
     */
    public static void enterWebViewActivity(Context context, String url) {
        enterWebViewActivity(context, url, false);
    }

    /**
     * 在WebViewActivity中打开url；isShowRightText为true时导航栏右侧显示“关闭”
     */
    public static void enterWebViewActivity(Context context, String url, boolean isShowRightText) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_URL, url);
        intent.putExtra(WebViewActivity.EXTRA_RIGHT_TEXT, isShowRightText);
        // Starting an activity from a context that is not an Activity, such as an application or
        // service context, requires FLAG_ACTIVITY_NEW_TASK; an Activity context launches into its
        // own task without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
