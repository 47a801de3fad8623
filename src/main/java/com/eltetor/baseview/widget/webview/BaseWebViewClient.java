/*
 * WebViewClient that reports the page title to an optional OnClientListener once a page finishes
 * loading.
 */
package com.eltetor.baseview.widget.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eltetor.baseview.widget.webview.interfaces.OnClientListener;

/**
 * 页面加载完成时把标题交给 listener
 */
public class BaseWebViewClient extends WebViewClient {

    protected OnClientListener listener;

    public void setOnGetTitleListener(OnClientListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            // The title is read from the WebView at load end, so a listener also set on
            // BaseWebChromeClient may get the same title twice.
            listener.onGetTiTile(view.getTitle());
        }
    }
}
