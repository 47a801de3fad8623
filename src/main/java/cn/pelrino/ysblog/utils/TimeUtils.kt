package cn.pelrino.ysblog.utils

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 时间工具：日志服务端的时间文本与毫秒时间戳互转（设备默认时区）
 */
object TimeUtils {

    /** 服务端任务、上报接口使用的时间格式 */
    private const val DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss"

    /**
     * 时间文本转毫秒时间戳，文本不符合 [pattern] 时抛出 ParseException
     */
    fun stringToTimestamp(time: String, pattern: String = DEFAULT_PATTERN): Long =
        SimpleDateFormat(pattern, Locale.getDefault()).parse(time).time

    /**
     * 毫秒时间戳转时间文本
     */
    fun timestampToString(timestamp: Long, pattern: String = DEFAULT_PATTERN): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(timestamp)
}
