package cn.pelrino.tcvideolib.base.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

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
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * 把生成的视频复制到系统相册目录（Movies）并通知媒体库扫描。源文件不存在时返回 null
     *
     * @return 相册中的文件路径
     */
    public static String saveVideoToAlbum(Context context, String videoPath) {
        if (videoPath == null || !new File(videoPath).exists()) {
            return null;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File target = new File(dir, new File(videoPath).getName());
        try (InputStream in = new FileInputStream(videoPath); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            LogUtil.LogErr(FileUtils.class, e);
            return null;
        }
        MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, new String[]{"video/mp4"}, null);
        return target.getAbsolutePath();
    }
}
