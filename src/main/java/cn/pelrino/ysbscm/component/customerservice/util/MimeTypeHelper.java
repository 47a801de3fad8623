/*
 * Wraps MimeTypeMap for URL-to-extension and extension-to-MIME lookups, and adds prefix checks
 * that classify a MIME type as image, GIF or video.
 */
package cn.pelrino.ysbscm.component.customerservice.util;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

public class MimeTypeHelper {


    public static String getExtensionFromUrl(String url) {
        return MimeTypeMap.getFileExtensionFromUrl(url);
    }


    public static String getMimeTypeFromExtension(String extension) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public static boolean isGif(String mimeType) {

        // Matches only these two exact spellings; other mixed cases return false.
        return "image/gif".equals(mimeType) || "image/GIF".equals(mimeType);
    }

    public static boolean isPicture(String mimeType) {
        // A null or empty type is neither a picture nor a video.
        if (!TextUtils.isEmpty(mimeType))
            return mimeType.startsWith("image/");
        else
            return false;
    }

    public static boolean isVideo(String mimeType) {
        if (!TextUtils.isEmpty(mimeType))
            return mimeType.startsWith("video/");
        else
            return false;
    }

    public static boolean isVideoUrl(String url) {
        String extension = MimeTypeHelper.getExtensionFromUrl(url);
        // An extension that MimeTypeMap does not know yields a null type, which isVideo reports as
        // false.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        return isVideo(mimeType);

    }

}
