/*
 * Builds query strings for links a web view loads. One helper turns an object's public fields into
 * key=value pairs, one appends a single pair, and one appends the logged-in user's token ahead of
 * any fragment. Each helper picks '?' or '&' by whether the URL already has a '?'.
 */
package cn.pelrino.ysbscm.base.views.webview.util;

import cn.pelrino.ysbscm.auth.LoginHelper;

import com.eltetor.common.CommonUtil;
import com.eltetor.common.logger.LogUtil;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;

/**
 * WebViewActivity功能辅助类
 */

public class WebViewHelper {

    /**方法用途和描述
     * <p/>
     * 将bean中某几个字段拼接成字符串，用于get请求的拼接
     *
     * @param bean bean实例
     * @param keye 哪几个字段不需要参与拼接
     * @return httpParam
     */
    public static String joinHttpParam(Object bean, Set<String> keye) {
        // Pairs are collected as "&k=v" and the first '&' is cut off at the end, so fields {a="1",
        // b=null} give "a=1". A null bean throws inside the try and yields an empty string.
        StringBuilder sb = new StringBuilder();
        if (keye == null) {
            keye = new HashSet<>();
        }
        try {
            //用反射整城http拼接参数
            Field[] fd = bean.getClass().getFields();
            for (Field f : fd) {
                if (!keye.contains(f.getName()) && f.get(bean) != null) {
                    // Only values are URL-encoded as UTF-8; names go in as-is, in the order
                    // getFields() returns them.
                    sb.append("&").append(f.getName()).append("=").append(URLEncoder.encode(f.get(bean).toString(), "utf-8"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String httpParam = sb.toString();
        if (CommonUtil.isStringNotEmpty(httpParam)) {
            httpParam = httpParam.substring(1);
        }
        LogUtil.LogMsg(WebViewHelper.class, "httpParam=" + httpParam);
        return httpParam;
    }

    /**
     * 为url加入参数的方法
     *
     * @param url 原来的url
     * @param key key
     * @param value value
     * @return 处理过的url
     */
    public static String urlAddParam(String url, String key, String value) {
        if (!url.contains("?")) {
            // Nothing is encoded here, so "h/p" with ("k","v") gives "h/p?k=v", and a second call
            // adds "&k2=v2".
            url += "?" + key + "=" + value;
        } else {
            url += "&" + key + "=" + value;
        }
        return url;
    }

    /**
     * 为HTML网页链接拼接用户统一token，非接口链接不要用此方法
     *
     * @return 拼接过用户统一token的链接
     * */
    public static String urlAddUserToken(String url) {
        String token = "token=" + LoginHelper.getUserToken();
        // The token goes before a fragment part (#...), which is never sent to the server.
        int hash = url.contains("#") ? url.indexOf('#') : url.length();
        String base = url.substring(0, hash);
        if (!base.contains("?")) {
            base += "?" + token;
        } else {
            base += "&" + token;
        }
        // For "h/p?a=1#top" this gives "h/p?a=1&token=T#top".
        return base + url.substring(hash);
    }
}
