/*
 * Adapts picture-selector LocalMedia items to PreviewMediaData through a private wrapper. The
 * wrapper reads id, type, duration and size from the LocalMedia but keeps its own mutable path.
 * convertFromLocalMediaForOk builds on convertFromLocalMedia. For each item it copies the file
 * through the content resolver into a destination folder, then points the wrapper at the copy.
 */
package cn.pelrino.ysbscm.libs.gallery.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import cn.pelrino.ysbscm.libs.gallery.interfaces.PreviewMediaData;

import com.luck.picture.lib.entity.LocalMedia;
import com.eltetor.common.logger.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 把相册里的LocalMedia转成可预览/可发送的PreviewMediaData
 */
public class PreviewMediaDataHelper {

    /**
     * 逐个包装成PreviewMediaData（路径仍指向相册原文件），顺序不变；null得到空列表
     */
    public static List<PreviewMediaData> convertFromLocalMedia(List<LocalMedia> medias) {
        List<PreviewMediaData> result = new ArrayList<>();
        if (medias == null) {
            return result;
        }
        for (LocalMedia media : medias) {
            result.add(new LocalMediaData(media));
        }
        return result;
    }

    /**
     * 确定发送时用：把选中的媒体复制到destDir下（文件名随机，扩展名按MIME类型），路径改为副本路径；
     * 复制失败的项不在结果中。destDir为空时不复制，保留原路径。须在子线程调用
     */
    public static List<PreviewMediaData> convertFromLocalMediaForOk(Context context, String destDir, List<LocalMedia> medias) {
        List<PreviewMediaData> result = new ArrayList<>();
        // Wrappers are created fresh on each call, so rewriting their paths leaves the LocalMedia
        // objects unchanged.
        for (PreviewMediaData data : convertFromLocalMedia(medias)) {
            if (TextUtils.isEmpty(destDir)) {
                result.add(data);
                continue;
            }
            // The extension comes from the MIME type; for example, image/jpeg maps to jpg. When
            // MimeTypeMap has no mapping, the copy is named with a bare UUID.
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(data.getMimeType());
            File destFile = new File(destDir, UUID.randomUUID().toString() + (TextUtils.isEmpty(extension) ? "" : "." + extension));
            // A failed copy drops that item, so the result can be shorter than the input. The kept
            // items stay in their original order.
            if (copy(context, data.getPathUri(), destFile)) {
                data.setPath(destFile.getAbsolutePath());
                result.add(data);
            }
        }
        return result;
    }

    private static boolean copy(Context context, Uri src, File destFile) {
        File parent = destFile.getParentFile();
        // Creates missing parent folders. If mkdirs fails, the FileOutputStream below throws and
        // the catch handles it.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = context.getContentResolver().openInputStream(src)) {
            if (in == null) {
                return false;
            }
            try (OutputStream out = new FileOutputStream(destFile)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return true;
        } catch (Exception e) {
            LogUtil.LogErr(PreviewMediaDataHelper.class, e);
            // Removes any partial copy so a failed item leaves no half-written file behind.
            destFile.delete();
            return false;
        }
    }

    /**
     * 相册媒体的PreviewMediaData，path初为相册路径（文件路径或content://地址）
     */
    private static class LocalMediaData implements PreviewMediaData {
        private final LocalMedia media;
        private String path;

        LocalMediaData(LocalMedia media) {
            this.media = media;
            this.path = media.getPath();
        }

        @Override
        public String getId() {
            return String.valueOf(media.getId());
        }

        @Override
        public String getPath() {
            return path;
        }

        @Override
        public Uri getPathUri() {
            if (path != null && path.startsWith("content://")) {
                return Uri.parse(path);
            }
            return Uri.fromFile(new File(path));
        }

        @Override
        public void setPath(String path) {
            this.path = path;
        }

        @Override
        public String getMimeType() {
            return media.getMimeType();
        }

        @Override
        public long getDuration() {
            return media.getDuration();
        }

        @Override
        public long getMediaSize() {
            return media.getSize();
        }

        /**
         * 图片即本身；视频由加载器取其首帧
         */
        @Override
        public String getCoverImagePath() {
            // Returns the current path, so after a copy the cover also points to the copy.
            return path;
        }
    }
}
