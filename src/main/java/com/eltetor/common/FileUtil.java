/*
 * File helpers in two groups: path-based delete and rename on the file system, and save, read and
 * delete of named text files in the app's private files directory. Null arguments give false or
 * null. Private files are written and read as UTF-8, and their I/O errors are printed and turned
 * into false or null.
 */
package com.eltetor.common;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 文件操作。“ContextFile” 指应用私有目录（Context.openFileOutput）中按名字保存的文本文件
 */
public class FileUtil {

    /**
     * 删除文件或整个目录
     */
    public static boolean delete(String path) {
        if (path == null) {
            return false;
        }
        return deleteRecursively(new File(path));
    }

    private static boolean deleteRecursively(File file) {
        // A missing path gives false.
        if (!file.exists()) {
            return false;
        }
        // listFiles is null for a plain file, which ends the recursion. Children go first because
        // a directory must be empty to delete; a child that fails leaves the directory, so the
        // final delete returns false.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    /**
     * 删除单个文件
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // isFile makes this refuse directories and missing paths.
        return file.isFile() && file.delete();
    }

    public static boolean renameFile(String oldPath, String newPath) {
        if (oldPath == null || newPath == null) {
            return false;
        }
        File newFile = new File(newPath);
        File parent = newFile.getParentFile();
        // Missing parent directories of the target are created before the rename.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return new File(oldPath).renameTo(newFile);
    }

    public static boolean saveContextFile(Context context, String fileName, String content) {
        if (context == null || fileName == null) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE replaces any existing content; null content writes an empty file.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write((content == null ? "" : content).getBytes("UTF-8"));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 读取文本；文件不存在或读取失败时返回 null
     */
    public static String readContextFile(Context context, String fileName) {
        // Checked up front so a missing file returns null without printing an exception.
        if (context == null || fileName == null || !context.getFileStreamPath(fileName).exists()) {
            return null;
        }
        FileInputStream fis = null;
        try {
            fis = context.openFileInput(fileName);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, n);
            }
            // Bytes are collected first and decoded once, so a multi-byte character split across
            // reads stays whole.
            return bos.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean deleteContextFile(Context context, String fileName) {
        // False on null arguments or when context.deleteFile reports failure.
        return context != null && fileName != null && context.deleteFile(fileName);
    }
}
