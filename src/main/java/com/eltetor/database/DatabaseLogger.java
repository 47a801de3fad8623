/*
 * Renders the rows of an Android Cursor as a box-drawn text table and writes it line by line to
 * the error log. print(Cursor, start, end) collects the header and each row as strings and
 * measures each one with getDrawLength. In that measure, characters judged Chinese count as the
 * shared _ratio width and all others count as one. calcLength turns those fractional widths into
 * whole column widths. getLineString builds the borders from those widths, and getContentString
 * pads each cell, first with HAN fillers counted by calHANAdd and then with spaces. Every width
 * calculation reads the static _ratio, which setHANRatio can change.
 */
package com.eltetor.database;

import android.database.Cursor;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DatabaseLogger {
    // 汉字字长比例
    private static float _ratio = 1.6f;
    private static final char SPACE = ' ';// 32
    /**
     * Filler appended after cells whose width is fractional; each one stands for one _ratio step
     * counted by calHANAdd.
     */
    private static final char HAN = '※';// 8251
    private static final char HL = '─';// 9472
    private static final char VL = '│';// 9474
    private static final char TL = '┤';// 9508
    private static final char TR = '├';// 9500
    private static final char TT = '┴';// 9524
    private static final char TB = '┬';// 9516
    private static final char LT = '┌';// 9484
    private static final char RT = '┐';// 9488
    private static final char LB = '└';// 9492
    private static final char RB = '┘';// 9496
    private static final char CR = '┼';// 9532
    /**
     * Selectors for getLineString; any other value gets the middle-line style.
     */
    private static final int LINE_TOP = 0;
    private static final int LINE_MIDDLE = 1;
    private static final int LINE_BOTTOM = 2;

    private static void print(final String msg) {
        // Every table line goes to the error level, tagged with the simple class name.
        Log.e(DatabaseLogger.class.getSimpleName(), msg);
    }

    public static void setHANRatio(final float ratio) {
        _ratio = ratio;
    }

    /**
     * Covers positions 0 to getCount exclusive; a null or empty cursor prints nothing, not even
     * the header.
     */
    public static void print(Cursor c) {
        if (c == null || c.getCount() == 0) {
            return;
        }
        print(c, 0, c.getCount());
    }

    /**
     * Prints rows start inclusive to end exclusive, with end clamped to the row count; the cursor
     * is moved and its earlier position is not restored.
     */
    public static void print(Cursor c, int start, int end) {
        if (c == null || c.getCount() == 0) return;
        if (start >= end) return;
        if (start >= c.getCount()) return;
        if (end > c.getCount()) end = c.getCount();

        final int colCount = c.getColumnCount();
        float[] maxlen = new float[colCount];
        String[] title = c.getColumnNames();
        List<String[]> data = new ArrayList<>();
        List<float[]> lens = new ArrayList<>();
        // The header goes first in both lists so data.get(i) and lens.get(i) always describe the
        // same row.
        data.add(title);
        float[] len = new float[colCount];
        for (int i = 0; i < len.length; i++) {
            len[i] = maxlen[i] = getDrawLength(title[i]);
        }
        lens.add(len);

        c.moveToPosition(start);
        do {
            len = new float[colCount];
            String[] str = new String[colCount];
            for (int i = 0; i < colCount; i++) {
                // Blobs are shown as a bracketed byte list; a null text value becomes the string
                // null through String.valueOf.
                String s = c.getType(i) == Cursor.FIELD_TYPE_BLOB
                        ? Arrays.toString(c.getBlob(i)) : String.valueOf(c.getString(i));
                float l = getDrawLength(s);
                str[i] = s;
                len[i] = l;
                if (maxlen[i] < l) {
                    maxlen[i] = l;
                }
            }
            data.add(str);
            lens.add(len);
            start++;
            // Either the counter reaching end or moveToNext failing ends the loop, so a cursor
            // with fewer rows stops early without throwing.
            if (start >= end || !c.moveToNext()) {
                break;
            }
        } while (true);

        // Each row is rechecked because calcLength can lift a small fractional width above the raw
        // maximum: with ratio 1.6, a header abc measures 3 while a cell of one Chinese character
        // measures 1.6, which calcLength lifts to 8, so the column becomes 8 wide.
        int[] intMaxlen = new int[colCount];
        for (int i = 0; i < colCount; i++) {
            intMaxlen[i] = calcLength(maxlen[i]);
            for (float[] rowLen : lens) {
                intMaxlen[i] = Math.max(intMaxlen[i], calcLength(rowLen[i]));
            }
        }
        String linetop = getLineString(LINE_TOP, intMaxlen);
        String lineMiddle = getLineString(LINE_MIDDLE, intMaxlen);
        String lineBottom = getLineString(LINE_BOTTOM, intMaxlen);
        print(linetop);
        // Entry 0 is the header; a middle border precedes it and every following row.
        for (int i = 0; i < data.size(); i++) {
            if (i > 0) {
                print(lineMiddle);
            }
            print(getContentString(data.get(i), lens.get(i), intMaxlen));
        }
        print(lineBottom);
    }

    /**
     * Continuing the example, the 1.6-wide cell gets 4 fillers from calHANAdd and a length of 8,
     * so no spaces in the 8-wide column, while the abc header gets no fillers and 5 spaces.
     */
    private static String getContentString(String[] s, float[] f, int[] intLength) {
        StringBuilder sb = new StringBuilder();
        sb.append(VL);
        for (int i = 0; i < s.length; i++) {
            if (i > 0) {
                sb.append(VL);
            }
            int hanSpace = calHANAdd(f[i]);
            int len = calcLength(f[i]);
            int max = intLength[i];
            sb.append(s[i]);
            if (hanSpace > 0) {
                char[] spaces = new char[hanSpace];
                Arrays.fill(spaces, HAN);
                sb.append(spaces);
            }
            if (max > len) {
                char[] spaces = new char[max - len];
                Arrays.fill(spaces, SPACE);
                sb.append(spaces);
            }
        }
        sb.append(VL);
        sb.append("\n");
        return sb.toString();
    }

    /**
     * Each column contributes its width in horizontal bars, joined by the type's junction
     * character and closed by its corner characters.
     */
    private static String getLineString(int type, int[] intLength) {
        int lch = HL;// 中间横线
        int cch = TB;
        int lrch = LT;
        int rrch = RT;
        switch (type) {
            case LINE_TOP:
                cch = TB;// 下连接线
                lrch = LT;// 左上角点
                rrch = RT;// 右上角点
                break;
            // default shares this branch, so an unknown type draws a separator line.
            case LINE_MIDDLE:
            default:
                cch = CR;// 中间分隔线
                lrch = TR;
                rrch = TL;// 右终结线
                break;
            case LINE_BOTTOM:
                cch = TT;// 上连接线
                lrch = LB;// 左下角点
                rrch = RB;// 右下角点
                break;
        }
        StringBuilder sb = new StringBuilder();
        sb.append((char) lrch);
        for (int i = 0; i < intLength.length; i++) {
            if (i > 0) {
                sb.append((char) cch);
            }
            int max = intLength[i];
            if (max > 0) {
                char[] lines = new char[max];
                Arrays.fill(lines, (char) lch);
                sb.append(lines);
            }
        }
        sb.append((char) rrch);
        sb.append("\n");
        return sb.toString();
    }

    /**
     * Adds _ratio repeatedly, rounding to one decimal each time, until the result is whole; a
     * whole width returns unchanged. Each step matches one filler that getContentString appends.
     */
    private static int calcLength(float draw) {
        if (draw % 1f == 0) {
            return (int) draw;
        }
        do {
            BigDecimal b = new BigDecimal(draw + _ratio);
            draw = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        } while (draw % 1f != 0);
        return (int) draw;
    }

    /**
     * Counts the same steps calcLength takes, which is the number of HAN fillers a cell needs; for
     * 1.6 it steps through 3.2, 4.8, 6.4 and 8.0 and returns 4.
     */
    private static int calHANAdd(float draw) {
        if (draw % 1f == 0) {
            return 0;
        }
        int num = 0;
        do {
            BigDecimal b = new BigDecimal(draw + _ratio);
            draw = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            num++;
        } while (draw % 1f != 0);
        return num;
    }

    /**
     * Rounds the sum to one decimal so that float totals such as 1.6 + 1.6 pass the modulo checks
     * in calcLength and calHANAdd; null or empty input measures 0.
     */
    private static float getDrawLength(final String str) {
        if (str == null || str.isEmpty()) return 0;
        char[] chrs = str.toCharArray();
        float ret = 0;
        for (char c : chrs) {
            // From KitKat on, the Unicode block test is used; older versions fall back to the
            // regex test on a one-character string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (isChineseByBlock(c)) {
                    ret += _ratio;
                    continue;
                }
            } else if (isContainChinese(String.valueOf(c))) {
                ret += _ratio;
                continue;
            }
            ret += 1;
        }
        BigDecimal b = new BigDecimal(ret);
        ret = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        return ret;
    }

    public static boolean isContainChinese(final String str) {
        boolean ret = false;
        // The pattern is compiled on every call; it matches the basic CJK ideograph range plus the
        // listed fullwidth punctuation, and one match is enough.
        Pattern p = Pattern.compile("[\u4E00-\u9FA5（）【】。，～￥]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            ret = true;
        }
        return ret;
    }

    /**
     * Treats as Chinese any character in the CJK ideograph blocks and also in the general
     * punctuation, CJK punctuation, halfwidth and fullwidth, compatibility and vertical forms
     * blocks.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean isChineseByBlock(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_C
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_D
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT
                || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS
                || ub == Character.UnicodeBlock.VERTICAL_FORMS) {
            return true;
        }
        return false;
    }

    /**
     * Narrower than the block test: true only for characters of the Han script, so punctuation
     * returns false.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static boolean isChineseByScript(char c) {
        Character.UnicodeScript sc = Character.UnicodeScript.of(c);
        if (sc == Character.UnicodeScript.HAN) {
            return true;
        }
        return false;
    }
}
