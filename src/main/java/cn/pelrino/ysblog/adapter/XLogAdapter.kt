/*
 * Connects the library's logging interface to the xlog backend and handles the hourly log files
 * that backend writes. init opens the appender from the config and installs an Xlog instance. It
 * must run before any file method, because those read the lateinit config. The level methods pass
 * straight to Log, turning throwables into stack trace text. The file methods list the configured
 * log directory and keep only names that parse into an eight-digit date and an hour. Each kept
 * file's start time comes from its name, in the local time zone, and the methods filter, sort or
 * zip files by that time.
 */
package cn.pelrino.ysblog.adapter

import cn.pelrino.ysblog.IYSBLog
import cn.pelrino.ysblog.YSBLog
import cn.pelrino.ysblog.YSBLogConfig
import cn.pelrino.ysblog.data.LogFileZipData
import cn.pelrino.ysblog.utils.TimeUtils
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Calendar
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

internal class XLogAdapter : IYSBLog {
    companion object {
        private const val TAG = "XLogAdapter"
    }

    /**
     * Set only by init; any file method called earlier throws UninitializedPropertyAccessException
     * when it reads this.
     */
    private lateinit var config: YSBLogConfig

    override fun init(config: YSBLogConfig) {
        this.config = config
        // Opens the appender using the cache dir, log dir, name prefix and public key from the
        // config, before the instance below is configured.
        Xlog.open(
            true, 0,
            0, config.logCacheFileDir,
            config.logFileDir, config.logFileNamePrefix,
            config.encryptPublicKey
        )
        val xlog = Xlog()
        xlog.setMaxAliveTime(0L, config.maxAliveSeconds)
        xlog.setConsoleLogOpen(0L, config.isConsoleLogOpen)
        xlog.setMaxFileSize(0L, config.maxFileSizeBytes)
        // Installs the configured instance behind Log, so every level method below writes through
        // it.
        Log.setLogImp(xlog)
    }

    override fun flushLog() {
        Log.appenderFlush()
    }

    override fun i(tag: String, message: String?) {
        Log.i(tag, message)
    }

    override fun d(tag: String, message: String?) {
        Log.d(tag, message)
    }

    override fun v(tag: String, message: String?) {
        Log.v(tag, message)
    }

    override fun w(tag: String, message: String?) {
        Log.w(tag, message)
    }

    override fun w(tag: String, throwable: Throwable?) {
        // Throwable-only overloads log just the stack trace text, with no message line.
        Log.w(tag, getStackTraceString(throwable))
    }

    override fun e(tag: String, message: String?) {
        Log.e(tag, message)
    }

    override fun f(tag: String, message: String?, throwable: Throwable?) {
        // String concatenation turns a null message into the literal text "null" before the
        // newline and trace.
        Log.f(tag, message + "\n" + getStackTraceString(throwable))
    }

    override fun w(tag: String, message: String?, throwable: Throwable?) {
        Log.w(tag, message + "\n" + getStackTraceString(throwable))
    }

    override fun e(tag: String, message: String?, throwable: Throwable?) {
        Log.e(tag, message + "\n" + getStackTraceString(throwable))
    }

    override fun e(tag: String, throwable: Throwable?) {
        Log.e(tag, getStackTraceString(throwable))
    }

    override fun f(tag: String, throwable: Throwable?) {
        Log.f(tag, getStackTraceString(throwable))
    }

    private fun getStackTraceString(throwable: Throwable?): String {
        // android.util.Log returns an empty string for a null throwable, so the combined overloads
        // then end with a bare newline.
        return android.util.Log.getStackTraceString(throwable)
    }

    /**
     * Returns the start hours of the earliest and latest log files in the directory; for example,
     * files for hours 09 and 11 give (09:00, 11:00) in millis. It returns (-1, -1) when the
     * directory is missing or holds no matching file.
     */
    override fun getLogFilesTimeRange(): Pair<Long, Long> {
        val logDirPath = config.logFileDir
        val logDir = File(logDirPath)

        if (!logDir.exists() || !logDir.isDirectory) {
            YSBLog.w(TAG, "Log directory does not exist: $logDirPath")
            return Pair(-1L, -1L)
        }

        var minTime = -1L
        var maxTime = -1L

        // listFiles returns null on an I/O error, which leaves both values at -1.
        logDir.listFiles()?.forEach { file ->
            if (file.isFile && isLogFile(file.name)) {
                val fileTime = getFileTimeFromName(file.name)
                if (minTime == -1L || fileTime < minTime) {
                    minTime = fileTime
                }
                if (maxTime == -1L || fileTime > maxTime) {
                    maxTime = fileTime
                }
            }
        }

        return Pair(minTime, maxTime)
    }

    override fun getTimeAscentLogFiles(): List<File> {
        val logDirPath = config.logFileDir
        val logDir = File(logDirPath)

        if (!logDir.exists() || !logDir.isDirectory) {
            YSBLog.w(TAG, "Log directory does not exist: $logDirPath")
            return emptyList()
        }

        val logFiles = mutableListOf<File>()
        logDir.listFiles()?.forEach { file ->
            if (file.isFile && isLogFile(file.name)) {
                logFiles.add(file)
            }
        }

        // Orders by parsed hour, then by sequence suffix (see compareLogFiles), not by raw name.
        return logFiles.sortedWith { file1, file2 -> compareLogFiles(file1, file2) }
    }

    /**
     * Returns null when the directory is missing, compression fails or an exception is thrown. It
     * returns data with a false flag and null fields when no file overlaps the range.
     */
    override fun getLogFileZip(startTime: Long, endTime: Long): LogFileZipData? {
        val logDirPath = config.logFileDir

        try {
            val logDir = File(logDirPath)

            if (!logDir.exists() || !logDir.isDirectory) {
                YSBLog.w(TAG, "Log directory does not exist: $logDirPath")
                return null
            }

            val (logFiles, nextTimeFile) = getLogFilesInTimeRangeWithNext(logDir, startTime, endTime)
            if (logFiles.isEmpty()) {
                YSBLog.w(TAG, "No log files found in time range")
                return LogFileZipData(null, null,null, false)
            }

            // The first file after endTime goes into the zip, so entries written past the last
            // hour are included, but it does not count toward firstTime or lastTime.
            val allFiles = logFiles.toMutableList()
            if (nextTimeFile != null) {
                allFiles.add(nextTimeFile)
                YSBLog.i(TAG, "Added next log file: ${nextTimeFile.name}")
            }

            val firstTime = logFiles.minOf { getFileTimeFromName(it.name) }
            val lastTime = logFiles.maxOf { getFileTimeFromName(it.name) }

            val firstTimeStr = TimeUtils.timestampToString(firstTime,"yyyyMMdd_HH")
            val lastTimeStr = TimeUtils.timestampToString(lastTime,"yyyyMMdd_HH")

            // The name holds only the first and last hour, so two calls whose ranges cover the
            // same files map to the same zip.
            val zipFileName = "${config.appName}_${firstTimeStr}_${lastTimeStr}.zip"
            val zipFilePath = "${config.logFileZipDir}/$zipFileName"
            val zipFile = File(zipFilePath)
            zipFile.parentFile?.mkdirs()
            // An existing zip with this name is returned as is; its contents are not checked
            // against the current file set.
            if (zipFile.exists()) {
                YSBLog.i(TAG, "log zip already exist: ${zipFile.absolutePath}")
            } else {
                val success = compressFiles(allFiles, zipFile)
                if (success) {
                    YSBLog.i(TAG, "Successfully created log zip: ${zipFile.absolutePath}")
                } else {
                    YSBLog.e(TAG, "Failed to compress log files")
                    return null
                }
            }
            return LogFileZipData(zipFile, firstTime, lastTime, true)
        } catch (e: Exception) {
            YSBLog.e(TAG, "Error creating log zip", e)
            return null
        }
    }

    /**
     * Uses the same hour-overlap filter as getLogFileZip but without the following file. It
     * returns (-1, -1) on a missing directory, no match or any exception.
     */
    override fun getActualLogTimeRange(startTime: Long, endTime: Long): Pair<Long, Long> {
        val logDirPath = config.logFileDir

        try {
            val logDir = File(logDirPath)

            if (!logDir.exists() || !logDir.isDirectory) {
                YSBLog.w(TAG, "Log directory does not exist: $logDirPath")
                return Pair(-1L, -1L)
            }

            val logFiles = getLogFilesInTimeRange(logDir, startTime, endTime)
            if (logFiles.isEmpty()) {
                YSBLog.w(TAG, "No log files found in time range")
                return Pair(-1L, -1L)
            }

            val minTime = logFiles.minOf { getFileTimeFromName(it.name) }
            val maxTime = logFiles.maxOf { getFileTimeFromName(it.name) }

            YSBLog.i(TAG, "Actual log time range: $minTime - $maxTime")
            return Pair(minTime, maxTime)
        } catch (e: Exception) {
            YSBLog.e(TAG, "Error getting actual log time range", e)
            return Pair(-1L, -1L)
        }
    }

    /**
     * A name counts as a log file only when its date part is eight digits and its hour part is
     * 0..23.
     */
    private fun isLogFile(fileName: String): Boolean {
        val (dateStr, hourStr) = parseFileNameParts(fileName) ?: return false
        return isValidDateHour(dateStr, hourStr)
    }

    /**
     * Splits the name without its last extension on underscores. It needs at least three parts, so
     * a prefix must come before the date. For p_<8 digits>_09_2.xlog the short "09" followed by
     * digits "2" selects the pair (<8 digits>, "09"). For p_<8 digits>_09.xlog the second-to-last
     * part is eight long, so the last two parts are used.
     */
    private fun parseFileNameParts(fileName: String): Pair<String, String>? {
        try {
            val nameWithoutExt = fileName.substringBeforeLast('.')
            if (!nameWithoutExt.contains("_")) return null

            val parts = nameWithoutExt.split("_")
            if (parts.size < 3) return null

            // A short second-to-last part followed by a numeric part means the name ends with date_hour_sequence
            val possibleHourPart = parts[parts.size - 2]
            if (possibleHourPart.length <= 2) {
                val sequencePart = parts[parts.size - 1]
                if (sequencePart.all { it.isDigit() } && sequencePart.isNotEmpty()) {
                    return Pair(parts[parts.size - 3], parts[parts.size - 2])
                }
            }

            // Without a sequence suffix, the last two parts are taken as date and hour;
            // isValidDateHour rejects anything else.
            return Pair(parts[parts.size - 2], parts[parts.size - 1])
        } catch (e: Exception) {
            YSBLog.w(TAG, "Failed to parse filename parts: $fileName", e)
        }
        return null
    }

    private fun isValidDateHour(dateStr: String, hourStr: String): Boolean {
        if (dateStr.length != 8 || !dateStr.all { it.isDigit() }) return false
        // A one-digit hour such as "7" passes, as well as "07".
        if (hourStr.length > 2 || !hourStr.all { it.isDigit() }) return false

        val hour = hourStr.toIntOrNull() ?: return false
        return hour in 0..23
    }

    /**
     * Returns 0 for names that do not parse, so callers test fileTime > 0 to skip them.
     */
    private fun getFileTimeFromName(fileName: String): Long {
        val (dateStr, hourStr) = parseFileNameParts(fileName) ?: return 0L
        if (!isValidDateHour(dateStr, hourStr)) return 0L

        try {
            val year = dateStr.substring(0, 4).toInt()
            val month = dateStr.substring(4, 6).toInt()
            val day = dateStr.substring(6, 8).toInt()
            val hour = hourStr.toInt()

            // Calendar.getInstance uses the default time zone, so the same name maps to different
            // millis on devices in different zones; month is zero-based, hence month - 1.
            val calendar = Calendar.getInstance()
            calendar.set(year, month - 1, day, hour, 0, 0)
            // Clearing milliseconds makes every file of the same hour map to exactly the same
            // value.
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        } catch (e: Exception) {
            YSBLog.w(TAG, "Failed to parse time from filename: $fileName", e)
            return 0L
        }
    }

    private fun getLogFilesInTimeRange(logDir: File, startTime: Long, endTime: Long): List<File> {
        val logFiles = mutableListOf<File>()

        logDir.listFiles()?.forEach { file ->
            if (file.isFile && isLogFile(file.name)) {
                // Example: with startTime 10:30 the threshold is 09:30, so the 10:00 file is kept
                // and the 09:00 file is dropped; with endTime 12:00 the 12:00 file is kept.
                val fileTime = getFileTimeFromName(file.name)
                // A file holds its whole hour: it is in range when its hour ends after startTime
                // and starts no later than endTime.
                if (fileTime > 0 && fileTime > startTime - 3600_000L && fileTime <= endTime) {
                    logFiles.add(file)
                }
            }
        }

        // Sorted by name, not by parsed time; results are collected in listFiles order first.
        return logFiles.sortedBy { it.name }
    }

    private fun getLogFilesInTimeRangeWithNext(logDir: File, startTime: Long, endTime: Long): Pair<List<File>, File?> {
        val logFiles = mutableListOf<File>()
        var nextTimeFile: File? = null
        // Long.MAX_VALUE lets the first file past endTime always win the comparison below.
        var nextTimeMillis = Long.MAX_VALUE

        logDir.listFiles()?.forEach { file ->
            if (file.isFile && isLogFile(file.name)) {
                val fileTime = getFileTimeFromName(file.name)
                if (fileTime > 0) {
                    // As above, the file whose hour holds startTime is in range.
                    if (fileTime > startTime - 3600_000L && fileTime <= endTime) {
                        logFiles.add(file)
                    } else if (fileTime > endTime && fileTime < nextTimeMillis) {
                        // Keeps the earliest file that starts after endTime; sequenced files of
                        // that same hour beyond the first one found are not added.
                        nextTimeMillis = fileTime
                        nextTimeFile = file
                    }
                }
            }
        }

        return Pair(logFiles.sortedBy { it.name }, nextTimeFile)
    }

    private fun compareLogFiles(file1: File, file2: File): Int {
        val time1 = getFileTimeFromName(file1.name)
        val time2 = getFileTimeFromName(file2.name)

        // Falls back to the file's modification time when its name yields no start time.
        val timeCompare = (if (time1 > 0) time1 else file1.lastModified()).compareTo(if (time2 > 0) time2 else file2.lastModified())
        if (timeCompare != 0) return timeCompare

        val sequence1 = getFileSequence(file1.name)
        val sequence2 = getFileSequence(file2.name)

        // Within one hour, the unnumbered file sorts first, then numbered ones numerically, so
        // _09, _09_1, _09_2, _09_10.
        return when {
            sequence1 == -1 && sequence2 == -1 -> 0
            sequence1 == -1 -> -1
            sequence2 == -1 -> 1
            else -> sequence1.compareTo(sequence2)
        }
    }

    private fun getFileSequence(fileName: String): Int {
        // Names that fail the general parse have no sequence, which compareLogFiles treats as -1.
        parseFileNameParts(fileName) ?: return -1

        try {
            val nameWithoutExt = fileName.substringBeforeLast('.')
            val parts = nameWithoutExt.split("_")

            val possibleHourPart = parts[parts.size - 2]
            // Uses the same short-hour-plus-digits rule as parseFileNameParts, so a name parsed as
            // date_hour_sequence always yields its last part here. A very long digit run can
            // overflow toInt and end in the catch.
            if (possibleHourPart.length <= 2 && parts.last().all { it.isDigit() } && parts.last().isNotEmpty()) {
                return parts.last().toInt()
            }
        } catch (e: Exception) {
            YSBLog.w(TAG, "Failed to parse sequence from filename: $fileName", e)
        }
        return -1
    }

    /**
     * Each file becomes a top-level entry named by its bare file name; names from one directory
     * are unique, so entries do not collide.
     */
    private fun compressFiles(files: List<File>, zipFile: File): Boolean {
        return try {
            ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { zipOut ->
                files.forEach { file ->
                    BufferedInputStream(FileInputStream(file)).use { input ->
                        zipOut.putNextEntry(ZipEntry(file.name))
                        input.copyTo(zipOut)
                        zipOut.closeEntry()
                    }
                }
            }
            // Returns true only after all streams close without error, so the zip is complete on
            // disk.
            true
        } catch (e: Exception) {
            YSBLog.e(TAG, "Error compressing files", e)
            // Removes the partial zip so that a later call does not find it and return it as
            // already existing.
            zipFile.delete()
            false
        }
    }
}
