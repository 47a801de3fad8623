/*
 * A single static delegate that passes the context and URL unchanged to
 * WebViewHelper.enterWebViewActivity.
 */
package cn.pelrino.ysbscm.component.order;

import android.content.Context;

import cn.pelrino.ysbscm.base.views.webview.WebViewHelper;

/**
 * 订单管理：订单、商品详情等网页在WebViewActivity中打开
 */
public class OrderManager {

    public static void enterWebViewActivity(Context context, String url) {
        WebViewHelper.enterWebViewActivity(context, url);
    }
}
