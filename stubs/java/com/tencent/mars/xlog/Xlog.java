// Stand-in for Tencent Mars xlog Xlog (com.tencent.mars.xlog; the real one is a native library that compresses and
// encrypts): writes plain-text lines to hourly files {prefix}_{yyyyMMdd}_{HH}.xlog in the log directory, starting
// {prefix}_{yyyyMMdd}_{HH}_{n}.xlog once a file reaches the maximum size, and deletes files older than the maximum age.
// The public key is kept but nothing is encrypted.
package com.tencent.mars.xlog;

import android.os.Process;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    private static final String[] LEVELS = {"V", "D", "I", "W", "E", "F"};

    private static String sLogDir;
    private static String sNamePrefix;
    private static String sPubKey;
    private static int sLevel;

    private long maxAliveSeconds = 10 * 24 * 60 * 60L;
    private boolean consoleLogOpen;
    private long maxFileSize;
    private File currentFile;
    private OutputStream out;

    public static void open(boolean isLoadLib, int level, int mode, String cacheDir, String logDir, String nameprefix, String pubkey) {
        sLevel = level;
        sLogDir = logDir;
        sNamePrefix = nameprefix;
        sPubKey = pubkey;
        new File(logDir).mkdirs();
    }

    public void setMaxAliveTime(long logInstancePtr, long aliveSeconds) {
        maxAliveSeconds = aliveSeconds;
        File[] files = sLogDir == null ? null : new File(sLogDir).listFiles();
        if (files == null) return;
        long oldest = System.currentTimeMillis() - aliveSeconds * 1000L;
        for (File f : files) {
            if (f.isFile() && f.getName().startsWith(sNamePrefix + "_") && f.lastModified() < oldest) f.delete();
        }
    }

    public void setConsoleLogOpen(long logInstancePtr, boolean isOpen) {
        consoleLogOpen = isOpen;
    }

    public void setMaxFileSize(long logInstancePtr, long maxSize) {
        maxFileSize = maxSize;
    }

    @Override
    public synchronized void log(int level, String tag, String msg) {
        if (level < sLevel || sLogDir == null) return;
        if (consoleLogOpen) android.util.Log.println(Math.min(android.util.Log.ASSERT, level + 2), tag, msg);
        Date now = new Date();
        String line = "[" + LEVELS[Math.max(0, Math.min(5, level))] + "]["
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now) + "]["
                + Process.myPid() + ", " + Thread.currentThread().getId() + "][" + tag + "] " + msg + "\n";
        byte[] bytes = line.getBytes(StandardCharsets.UTF_8);
        try {
            File file = fileFor(now, bytes.length);
            if (!file.equals(currentFile)) {
                if (out != null) out.close();
                out = new FileOutputStream(file, true);
                currentFile = file;
            }
            out.write(bytes);
        } catch (IOException e) {
            android.util.Log.e("Xlog", "write failed", e);
        }
    }

    /** The hour's file, or the next numbered one when adding length would pass the maximum size. */
    private File fileFor(Date now, int length) {
        String base = sNamePrefix + "_" + new SimpleDateFormat("yyyyMMdd_HH", Locale.US).format(now);
        File dir = new File(sLogDir);
        dir.mkdirs();
        File file = new File(dir, base + ".xlog");
        for (int n = 1; maxFileSize > 0 && file.exists() && file.length() + length > maxFileSize; n++) {
            file = new File(dir, base + "_" + n + ".xlog");
        }
        return file;
    }

    @Override
    public synchronized void appenderFlush() {
        try {
            if (out != null) out.flush();
        } catch (IOException e) {
            android.util.Log.e("Xlog", "flush failed", e);
        }
    }
}
