/*
 * Appends a URL-encoded token query parameter to a web address and keeps any fragment at the end.
 */
package com.eltetor.baseview.widget.webview.utils;

import android.net.Uri;

/**
 * 网页地址工具
 */
public class WebViewHelper {

    /**
     * 给网页地址加上用户的 token 参数
     */
    public static String urlAddUserToken(String url, String token) {
        if (url == null) {
            return null;
        }
        String base = url;
        String fragment = "";
        // Only the text before the first '#' gets the parameter: "p?x=1#top" with token "a b"
        // gives "p?x=1&token=a%20b#top".
        int hashIndex = url.indexOf('#');
        if (hashIndex >= 0) {
            base = url.substring(0, hashIndex);
            fragment = url.substring(hashIndex);
        }
        return base + (base.contains("?") ? "&" : "?") + "token=" + Uri.encode(token) + fragment;
    }
}
