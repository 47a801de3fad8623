package com.eltetor.common;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化
 */
public class DateUtil {

    /**
     * 按 format 格式化日期；date 为 null 时返回空串
     */
    public static String Date2String(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * 按 format 格式化毫秒时间戳
     */
    public static String TimeFormat(long timeMillis, String format) {
        return Date2String(new Date(timeMillis), format);
    }
}
