/*
 * Packs text into a compact string and back: compress gzips the UTF-8 bytes and Base64-encodes
 * them without line breaks, and deCompress reverses both steps. Null input returns null, and any
 * exception, including input that is not valid Base64 or gzip, also gives null.
 */
package com.eltetor.common;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 文本压缩：GZIP 后 Base64 编码；失败返回 null
 */
public class CompressUtil {

    public static String compress(String str) {
        if (str == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(bos);
            gzip.write(str.getBytes("UTF-8"));
            // Closing the gzip stream writes its trailer, so toByteArray must come after close or
            // the data is cut short.
            gzip.close();
            return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String deCompress(String str) {
        if (str == null) {
            return null;
        }
        try {
            // Decodes the Base64 first; the gzip header is checked here, so foreign text fails at
            // once and gives null.
            GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Reads in 4 KB chunks until end of stream, and decodes the collected bytes only once
            // so multi-byte characters are not split.
            while ((n = gzip.read(buffer)) != -1) {
                bos.write(buffer, 0, n);
            }
            gzip.close();
            return bos.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
