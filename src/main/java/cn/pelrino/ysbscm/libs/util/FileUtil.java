/*
 * Extends the framework file utility with a byte-for-byte file copy and directory creation, both
 * taking absolute paths.
 */
package cn.pelrino.ysbscm.libs.util;

import com.eltetor.common.logger.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 按绝对路径操作文件和目录（删除等同框架的FileUtil）
 */
public class FileUtil extends com.eltetor.common.FileUtil {

    /**
     * 把文件srcPath复制到destPath（目标目录不存在时先建好，已有文件被覆盖）
     *
     * @return 复制成功为true；源文件不存在或读写出错为false
     */
    public static boolean copy(String srcPath, String destPath) {
        File src = new File(srcPath);
        // Also false when srcPath names a directory, since isFile holds only for regular files.
        if (!src.isFile()) {
            return false;
        }
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is not checked; if the directory still cannot be made, opening the
            // output stream throws and copy returns false.
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 only at end of file; each pass writes just the len bytes read, which
            // can be fewer than the 8192-byte buffer.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            LogUtil.LogErr(FileUtil.class, e);
            return false;
        }
    }

    /**
     * 目录不存在时创建（含各级父目录）
     */
    public static void createAbsoluteDirIfNotExists(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
