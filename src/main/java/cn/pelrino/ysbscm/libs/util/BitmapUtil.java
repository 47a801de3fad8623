/*
 * Downloads an image over HTTP and decodes it into a Bitmap in one blocking call, returning null
 * instead of throwing on any failure.
 */
package cn.pelrino.ysbscm.libs.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.eltetor.common.logger.LogUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络图片读取
 */
public class BitmapUtil {

    /**
     * 同步下载并解码网络图片，须在子线程调用
     *
     * @return 图片；地址无效、请求失败或不是图片时为null
     */
    public static Bitmap getImageFromUrl(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading each wait at most 10 seconds, so a stalled server ends in an
            // exception and a null result rather than a hung thread.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoInput(true);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            LogUtil.LogErr(BitmapUtil.class, e);
            return null;
        } finally {
            // Runs on every exit, including the early null return for a non-200 status.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
