/*
 * Callbacks used by BaseWebChromeClient and BaseWebViewClient for title, progress and file-chooser
 * requests; the chooser is split by callback type for older and newer WebView versions.
 */
package com.eltetor.baseview.widget.webview.interfaces;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * WebView 客户端事件：标题、进度、选择文件
 */
public interface OnClientListener {

    void onGetTiTile(String title);

    void onGetProgress(int progress);

    /**
     * 网页请求选择文件（Android 5.0 以下）
     */
    void onGetUploadMessage(ValueCallback<Uri> uploadMessageValue);

    /**
     * 网页请求选择文件（Android 5.0 及以上）
     */
    void onGetUploadMsgLollipop(ValueCallback<Uri[]> uploadMessageArray);
}
