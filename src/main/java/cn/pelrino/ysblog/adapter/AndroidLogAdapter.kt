/*
 * Implements IYSBLog by sending only the error and fatal calls to Android's Log, while the
 * verbose, info, debug and warning methods, init and flushLog do nothing. The file queries report
 * no data: getLogFileZip returns null, both time-range queries return -1 to -1, and
 * getTimeAscentLogFiles returns an empty list. A null message becomes an empty string before it
 * reaches Log.
 */
package cn.pelrino.ysblog.adapter

import android.util.Log
import cn.pelrino.ysblog.IYSBLog
import cn.pelrino.ysblog.YSBLogConfig
import cn.pelrino.ysblog.data.LogFileZipData
import java.io.File

/**
 * Android Log
 */
class AndroidLogAdapter : IYSBLog {
    override fun init(config: YSBLogConfig) {
    }

    override fun v(tag: String, message: String?) {
    }

    override fun i(tag: String, message: String?) {
    }

    override fun d(tag: String, message: String?) {
    }

    override fun w(tag: String, message: String?) {
    }

    override fun e(tag: String, message: String?) {
        Log.e(tag, message ?: "")
    }

    override fun w(tag: String, message: String?, throwable: Throwable?) {
    }

    override fun w(tag: String, throwable: Throwable?) {
    }

    override fun e(tag: String, throwable: Throwable?) {
        // The throwable's own message becomes the log text, and it is empty when either the
        // throwable or its message is null.
        Log.e(tag, throwable?.message ?: "", throwable)
    }

    override fun e(tag: String, message: String?, throwable: Throwable?) {
        Log.e(tag, message ?: "", throwable)
    }

    override fun f(tag: String, message: String?, throwable: Throwable?) {
        Log.wtf(tag, message ?: "", throwable)
    }

    override fun f(tag: String, throwable: Throwable?) {
        // A null throwable logs nothing, because this Log.wtf overload takes only the throwable.
        throwable?.let { Log.wtf(tag, it) }
    }

    override fun getLogFileZip(startTime: Long, endTime: Long): LogFileZipData? {
        return null
    }

    override fun flushLog() {
    }

    override fun getLogFilesTimeRange(): Pair<Long, Long> {
        // -1 for both ends stands for no available range.
        return -1L to -1L
    }

    override fun getActualLogTimeRange(startTime: Long, endTime: Long): Pair<Long, Long> {
        return -1L to -1L
    }

    override fun getTimeAscentLogFiles(): List<File> {
        return emptyList()
    }
}
