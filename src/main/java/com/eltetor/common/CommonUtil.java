/*
 * Small helpers: null-safe string emptiness, dp to px through DensityUtil, and conversion of
 * half-width characters to full width.
 */
package com.eltetor.common;

import android.content.Context;

/**
 * 常用小工具
 */
public class CommonUtil {

    public static boolean isStringEmpty(String str) {
        // Only null and "" count as empty; a string of spaces does not.
        return str == null || str.length() == 0;
    }

    public static boolean isStringNotEmpty(String str) {
        return !isStringEmpty(str);
    }

    public static int dp2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }

    /**
     * 全角化：半角字符转为全角（空格转为全角空格），使中英文混排的 TextView 换行整齐
     */
    public static String toDBC(String input) {
        if (input == null) {
            return null;
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] > 32 && c[i] < 127) {
                // Printable ASCII 33 to 126 shifts by 65248 into the full-width block, so 'A' (65)
                // becomes U+FF21; other characters are kept.
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }
}
