/*
 * Formats double amounts for display and compares them with a fixed tolerance. Money gets two
 * decimals, discounts are scaled by ten, and ratios become percentages, each through DecimalFormat
 * with an explicit rounding mode and an empty string when formatting throws. isRoundNumber, isAGtB
 * and isALtB all rest on the 1e-7 test in isEltZero.
 */
package cn.pelrino.ysbscm.libs.util;

import com.eltetor.common.logger.LogUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DecimalUtil {

    /**
     * 将v乘以10后格式化：整数不显示小数，否则保留一位小数（四舍五入）
     * eg:
     * v=0.12->1.2
     * v=0.136->1.4
     * v=0.1->1
     */
    public static String formatDiscount(double v) {
        // Scaling by ten turns a fraction into the discount figure, so 0.1 prints as "1" and 0.136
        // as 1.36 -> "1.4" under HALF_UP.
        v = v * 10;
        String pattern;
        if (isRoundNumber(v)) {
            pattern = "#";
        } else {
            pattern = "#.0";
        }
        return formatMoney(v, pattern);
    }

    public static String formatMoney(String moneyStr) {
        try {
            // Null or unparseable input falls into the catch and yields an empty string.
            double v = Double.parseDouble(moneyStr);
            return formatMoney(v);
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatMoney(double v) {
        try {
            // "#0.00" keeps a leading zero and exactly two decimals, so 0.5 formats as "0.50".
            DecimalFormat fmt = new DecimalFormat("#0.00");
            fmt.setRoundingMode(RoundingMode.HALF_UP);
            return fmt.format(v);
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatMoneyHalfDown(Double money) {
        try {
            DecimalFormat fmt = new DecimalFormat("#0.00");
            fmt.setRoundingMode(RoundingMode.HALF_DOWN);
            return fmt.format(money);
        }catch (Exception e){
            return "";
        }
    }

    public static String formatMoneyWithHalfDown(double v) {
        try {
            // 先截断到两位小数再格式化
            return formatMoney(new BigDecimal(Double.toString(v)).setScale(2, RoundingMode.FLOOR).doubleValue());
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatMoney(Double money, String pattern) {
        try {
            DecimalFormat fmt = new DecimalFormat(pattern);
            fmt.setRoundingMode(RoundingMode.HALF_UP);
            return fmt.format(money);
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatMoneyWithRound(double amount){
        try{
            // Whole amounts drop the decimals, so 12.0 -> "12", while 12.5 -> "12.50".
            if(isRoundNumber(amount)){
                return formatMoney(amount,"#0");
            }else{
                return formatMoney(amount);
            }
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public static String convertPercentText(double discount) {
        // A ratio of 0.256 becomes 25.6 and prints as "26%", since "#" rounds HALF_UP to a whole
        // number.
        double percent = discount * 100;
        return formatMoney(percent, "#") + "%";
    }

    public static double roundMoney(String moneyStr) {
        try {
            double v = Double.parseDouble(moneyStr);
            return roundMoney(v);
        } catch (Exception e) {
            return 0;
        }
    }

    public static double roundMoney(double money) {
        try {
            // Rounds by formatting to two decimals and parsing back, so 3.14159 becomes 3.14.
            return Double.valueOf(formatMoney(money));
        } catch (Exception e) {
            return 0.0;
        }
    }

    public static boolean isRoundNumber(double v) {
        // The fractional part is never negative because floor rounds down, and a tiny remainder
        // still counts as whole: 4.0000000001 passes.
        double prec = v - Math.floor(v);
        return isEltZero(prec);
    }

    public static boolean isEltZero(String str) {
        try {
            if (str != null && !str.isEmpty()) {
                double v = Double.valueOf(str);
                return isEltZero(v);
            }
        } catch (Exception e) {
            LogUtil.LogErr(null, e);
        }
        // Null, empty or unparseable strings all report true, and a parse failure is logged first.
        return true;
    }
    public static boolean isAGtB(double a, double b) {
        // True only when a exceeds b by at least 1e-7, so smaller gaps count as equal.
        return !isEltZero(a - b);
    }
    public static boolean isALtB(double a, double b) {
        return !isEltZero(b - a);
    }

    public static boolean isEltZero(double v) {
        // Any negative value also passes, so this tests "at most about zero" rather than closeness
        // to zero.
        return v < 0.0000001;
    }

    public static double sub(double v1, double v2) {
        // Building from Double.toString keeps 0.3 minus 0.1 at 0.2 instead of 0.19999999999999998.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }



    public static String timeType(String timeType) {
        String tp = timeType;
        // A single character gets a leading zero, "5" -> "05", and longer strings pass through
        // unchanged.
        if (tp.length() == 1) {
            tp = "0" + tp;
        }
        return tp;
    }

}
