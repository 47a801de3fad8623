/*
 * Appends a token query parameter to a URL and passes null through.
 */
package com.eltetor.baseview.widget.webview.utils;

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
        // Picks & when a query already exists: "a?b=1" with token T becomes "a?b=1&token=T", and
        // "a" becomes "a?token=T".
        return url + (url.contains("?") ? "&" : "?") + "token=" + token;
    }
}
