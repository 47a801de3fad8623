/*
 * Persists Java-serializable objects as files under one application external files directory,
 * whose subfolder name depends on DevModeManager.isDefault(). writeObject, readObject and
 * deleteObject all resolve the given fileName inside that directory, so a value is read back or
 * removed by the name it was written under. Write and delete failures are printed and rethrown
 * only when the application reports isDebug; read failures silently become null.
 */
package cn.pelrino.ysbscm.libs.util;

import com.eltetor.TITApplication;
import com.eltetor.web.serverselector.DevModeManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileObjectHelper {

    //写到ysbcmFile文件夹
    private static final File sFileDir = TITApplication.getInstance().getExternalFilesDir("belvinoFile" + (DevModeManager.isDefault() ? "Final" : "Dev"));

    /**
     * 写文件
     */
    public static void writeObject(String fileName, Object object) {
        ObjectOutputStream oos = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(sFileDir, fileName).getPath());
            oos = new ObjectOutputStream(fos);
            oos.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
            if (TITApplication.getInstance().isDebug())
                throw new RuntimeException(e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 读文件，失败时返回null
     */
    public static <T> T readObject(String fileName) {
        ObjectInputStream ois = null;
        FileInputStream fis = null;
        Object result = null;
        try {
            fis = new FileInputStream(new File(sFileDir, fileName).getPath());
            ois = new ObjectInputStream(fis);
            // Missing files, unreadable data and classes that cannot be found all land in the
            // catch below and leave result null.
            result = ois.readObject();
        } catch (Exception e) {
            // 读取失败时忽略
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }
        // The cast is unchecked, so a stored object of another type surfaces as ClassCastException
        // where the caller assigns the result.
        return (T) result;
    }

    public static void deleteObject(String fileName) {
        try {
            // File.delete reports a missing file by returning false, not by throwing, and that
            // result is ignored.
            new File(sFileDir, fileName).delete();
        } catch (Exception e) {
            e.printStackTrace();
            if (TITApplication.getInstance().isDebug())
                throw new RuntimeException(e);
        }
    }

    public static File getFileDir() {
        return sFileDir;
    }
}
