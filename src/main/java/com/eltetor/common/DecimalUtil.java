/*
 * Formats money amounts with DecimalFormat using half-up rounding, and returns the yuan sign.
 */
package com.eltetor.common;

import android.content.Context;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 金额格式化
 */
public class DecimalUtil {

    /**
     * 两位小数，四舍五入，如 3.146 -> "3.15"
     */
    public static String FormatMoney(double money) {
        // The pattern keeps at least one integer digit and exactly two decimals, so 0.5 gives
        // "0.50".
        return FormatMoney(money, "#0.00");
    }

    public static String FormatMoney(double money, String pattern) {
        DecimalFormat fmt = new DecimalFormat(pattern);
        fmt.setRoundingMode(RoundingMode.HALF_UP);
        return fmt.format(money);
    }

    /**
     * 人民币符号
     */
    public static String getRmbSymbol(Context context) {
        // The context is not read; the symbol is a fixed character.
        return "\u00A5";
    }
}
