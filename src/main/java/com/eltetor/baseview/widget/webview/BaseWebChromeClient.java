/*
 * WebChromeClient that forwards loading progress, page titles and page file-chooser requests to
 * one OnClientListener, set after construction. Each callback checks for the listener first.
 * Without a listener, progress and title only run the default behaviour, and the Lollipop file
 * chooser falls back to the superclass.
 */
package com.eltetor.baseview.widget.webview;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.eltetor.baseview.widget.webview.interfaces.OnClientListener;

/**
 * 把进度、标题和网页的选择文件请求交给 listener
 */
public class BaseWebChromeClient extends WebChromeClient {

    protected Activity mActivity;
    /**
     * Null until setOnGetTitleListener is called; each callback checks it before use.
     */
    protected OnClientListener listener;

    public BaseWebChromeClient(Activity activity) {
        mActivity = activity;
    }

    public void setOnGetTitleListener(OnClientListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (listener != null) {
            listener.onGetProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (listener != null) {
            listener.onGetTiTile(title);
        }
    }

    /**
     * Android 5.0 以下的选择文件（系统以隐藏方法回调）
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // With no listener the callback is not invoked here, so the page's request gets no answer
        // from this class.
        if (listener != null) {
            listener.onGetUploadMessage(uploadMsg);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // Returning true tells WebView the listener will deliver the result through
        // filePathCallback; the default handling runs only when no listener is set.
        if (listener != null) {
            listener.onGetUploadMsgLollipop(filePathCallback);
            return true;
        }
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
}
