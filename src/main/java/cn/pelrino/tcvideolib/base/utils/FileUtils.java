/*
 * File helpers: recursive deletion of a path, and copying a finished video into the shared Movies
 * collection. Saving takes one of two routes by Android version. On Android 10 and above it writes
 * through a MediaStore insert; below that it writes into the public Movies directory and then runs
 * a media scan. Both routes share the same stream copy, and any IOException is logged and reported
 * as false.
 */
package cn.pelrino.tcvideolib.base.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.eltetor.common.logger.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * 删除文件或整个目录；不存在时什么也不做
     */
    public static void deleteFile(String path) {
        if (path == null) {
            return;
        }
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        if (!file.exists()) {
            return;
        }
        // listFiles returns null for a plain file, so only directories recurse. Children are
        // deleted first because a directory must be empty before delete can succeed.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * 把生成的视频存进系统相册（Movies）。源文件不存在或保存失败时返回 false
     */
    public static boolean saveVideoToAlbum(Context context, String videoPath) {
        if (videoPath == null || !new File(videoPath).exists()) {
            return false;
        }
        // The album copy keeps the source file's name. Below Android 10, an existing file of that
        // name in Movies is overwritten.
        String name = new File(videoPath).getName();
        try (InputStream in = new FileInputStream(videoPath)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // 分区存储：通过媒体库写入
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
                Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return false;
                }
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    copy(in, out);
                }
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
                dir.mkdirs();
                File target = new File(dir, name);
                try (OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                }
                // Without the scan, the new file would not appear in the media library until the
                // system rescans.
                MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, new String[]{"video/mp4"}, null);
            }
            return true;
        } catch (IOException e) {
            LogUtil.LogErr(FileUtils.class, e);
            return false;
        }
    }

    /**
     * Streams in 8 KB chunks until read returns -1. It closes neither stream; the callers'
     * try-with-resources blocks do that.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
