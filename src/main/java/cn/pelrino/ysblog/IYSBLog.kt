/*
 * Declares a logging contract: setup from a config, tagged logging at levels v to f with message
 * and/or throwable, flushing, and time-range queries over log files that can bundle them into a
 * zip.
 */
package cn.pelrino.ysblog

import cn.pelrino.ysblog.data.LogFileZipData
import java.io.File

interface IYSBLog {

    fun init(config: YSBLogConfig)

    fun getLogFilesTimeRange(): Pair<Long, Long>
    fun getTimeAscentLogFiles(): List<File>
    fun getActualLogTimeRange(startTime: Long, endTime: Long): Pair<Long, Long>
    /**
     * The zip result is nullable, so callers must handle a null result.
     */
    fun getLogFileZip(startTime: Long, endTime: Long): LogFileZipData?

    fun flushLog()
    //v
    fun v(tag: String, message: String?)
    //d
    fun d(tag: String, message: String?)
    //i
    fun i(tag: String, message: String?)
    //w
    fun w(tag: String, message: String?)
    /**
     * A two-argument call goes to the overload above, because Kotlin prefers the candidate needing
     * no default arguments.
     */
    fun w(tag: String, message: String?, throwable: Throwable? = null)
    fun w(tag: String, throwable: Throwable? = null)
    //e
    fun e(tag: String, message: String?)
    fun e(tag: String, throwable: Throwable? = null)
    fun e(tag: String, message: String?, throwable: Throwable? = null)
    //f
    fun f(tag: String, throwable: Throwable? = null)
    fun f(tag: String, message: String?, throwable: Throwable? = null)
}
