/*
 * Provides one static logging entry point: the level methods pass straight to YSBLogSaver, while
 * initialize wires one YSBLogDataStore and one IYSBLog adapter into both YSBLogSaver and
 * YSBLogUploader. initialize must run before setUserId, the cleanup methods and
 * startScheduledUpload, because they rely on the stored config or the isInitialized flag. A
 * system-status refresh sets the saver and uploader switches and the feedback day count that
 * uploadFeedbackLogs later passes on. Scheduled uploads run as a single repeating coroutine held
 * in uploadTimerJob. Housekeeping trims the oldest log files down to a size budget and removes
 * zip-directory files older than an age limit.
 */
package cn.pelrino.ysblog

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.StatFs

import androidx.core.content.ContextCompat

import cn.pelrino.ysblog.adapter.AndroidLogAdapter
import cn.pelrino.ysblog.adapter.XLogAdapter
import cn.pelrino.ysblog.net.NetworkConfig
import cn.pelrino.ysblog.net.NetworkManager
import cn.pelrino.ysblog.storage.YSBLogDataStore

import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 公共开发日志管理器 - Kotlin版本
 * 提供全局的日志管理功能，包括保存、打印等操作
 */
object YSBLog {

    /**
     * Tag for this object's own messages; the duplicate-initialize warning uses "YSBLogSDK"
     * instead.
     */
    private const val TAG = "YSBLog"

    /**
     * Assigned first in initialize; the cleanup methods test it with ::config.isInitialized rather
     * than the isInitialized flag.
     */
    private lateinit var config: YSBLogConfig
    private lateinit var dataStore: YSBLogDataStore
    /**
     * Chosen once in initialize; cleanLogFiles also relies on it to list log files in time order.
     */
    private lateinit var logger: IYSBLog
    /**
     * Set only after every initialize step has run, and gates re-initialization and
     * startScheduledUpload.
     */
    private var isInitialized = false
    // 上传相关变量
    private var uploadTimerJob: Job? = null
    /**
     * SupervisorJob keeps one failing child from cancelling the scope, and the scope itself is
     * never cancelled here, so the timer can be started again after stopScheduledUpload.
     */
    private val uploadScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // 反馈上传日志天数
    private var feedbackUploadLogDays = 0

    @JvmStatic
    fun d(tag: String, message: String?) = YSBLogSaver.d(tag, message)

    @JvmStatic
    fun i(tag: String, message: String?) = YSBLogSaver.i(tag, message)

    @JvmStatic
    fun w(tag: String, message: String?) = YSBLogSaver.w(tag, message)

    @JvmStatic
    fun w(tag: String, message: String?, throwable: Throwable?) = YSBLogSaver.w(tag, message, throwable)

    @JvmStatic
    fun e(tag: String, message: String?) = YSBLogSaver.e(tag, message)

    @JvmStatic
    fun e(tag: String, message: String?, throwable: Throwable?) = YSBLogSaver.e(tag, message, throwable)

    @JvmStatic
    fun w(tag: String, throwable: Throwable?) = YSBLogSaver.w(tag, throwable)

    @JvmStatic
    fun e(tag: String, throwable: Throwable?) = YSBLogSaver.e(tag, throwable)

    @JvmStatic
    fun v(tag: String, message: String?) = YSBLogSaver.v(tag, message)

    @JvmStatic
    fun f(tag: String, throwable: Throwable?) = YSBLogSaver.f(tag, throwable)

    @JvmStatic
    fun f(tag: String, message: String?, throwable: Throwable?) = YSBLogSaver.f(tag, message, throwable)

    // 反馈上传
    suspend fun uploadFeedbackLogs() {
        // The day count is 0 until a successful status refresh replaces it, and becomes 1 when the
        // response omits the field.
        YSBLogUploader.uploadFeedbackLogs(feedbackUploadLogDays)
    }

    /**
     * 异步方式初始化SDK
     */
    suspend fun initialize(config: YSBLogConfig) {
        // A second call only logs a warning, keeping the first config and adapter.
        if (isInitialized) {
            // SDK已初始化，避免重复初始化
            w("YSBLogSDK", "SDK already initialized")
            return
        }

        // 保存配置引用
        this.config = config

        // The uploader gets config and application before the data store; saver and uploader then
        // share the same dataStore instance.
        YSBLogUploader.initConfig(config)
        YSBLogUploader.setApplication(config.application)
        dataStore = YSBLogDataStore(config.application)
        YSBLogSaver.initDataStore(dataStore)
        YSBLogUploader.initDataStore(dataStore)

        // config.useXLog picks the adapter once; switching requires a fresh process since
        // re-initialization is refused.
        logger = if (config.useXLog) {
            XLogAdapter()
        } else {
            AndroidLogAdapter()
        }

        // The adapter is initialized before it is handed to saver and uploader, so neither
        // receives an uninitialized logger.
        logger.init(config)
        YSBLogSaver.setLogger(logger)
        YSBLogUploader.setLogger(logger)
        // If any earlier step throws, the flag stays false and a later initialize runs every step
        // again.
        isInitialized = true

    }

    /**
     * 设置用户ID
     * @param id 用户ID字符串
     */
    fun setUserId(id: String) {
        // Throws UninitializedPropertyAccessException if called before initialize has assigned
        // config.
        config.userId = id
    }

    /**
     * 清理日志文件直到总大小小于指定阈值
     * @param maxSizeBytes 最大允许的文件总大小（字节），为null时根据存储容量动态计算
     * @return 是否成功完成清理
     */
    fun cleanLogFiles(maxSizeBytes: Long? = null): Boolean {
        try {
            // 检查SDK是否已初始化
            if (!::config.isInitialized) {
                w(TAG, "YSBLog not initialized, cannot clean log files")
                return false
            }

            // 获取日志目录
            val logDirectory = File(config.logFileDir)
            if (!logDirectory.exists()) {
                i(TAG, "Log directory does not exist: ${config.logFileDir}")
                // A missing directory means nothing to clean, so it counts as success.
                return true
            }

            if (!logDirectory.isDirectory) {
                w(TAG, "Log path is not a directory: ${config.logFileDir}")
                return false
            }

            // 确定最大大小限制
            val effectiveMaxSize = maxSizeBytes ?: calculateDynamicMaxSize()
            i(TAG, "Using max log size: ${effectiveMaxSize / 1024 / 1024}MB")

            // 按时间顺序获取所有日志文件
            val logFiles = logger.getTimeAscentLogFiles()
            if (logFiles.isEmpty()) {
                i(TAG, "No log files found in directory")
                return true
            }

            // 计算目前的总大小
            var totalSize = 0L
            for (file in logFiles) {
                totalSize += file.length()
            }
            i(TAG, "Current log files total size: ${totalSize / 1024 / 1024}MB")

            // 如果总大小已经小于阈值，不需要清理
            if (totalSize <= effectiveMaxSize) {
                i(TAG, "Log files size is within limit, no cleanup needed")
                return true
            }

            // 需要清理文件，按照时间从旧到新删除
            var deletedFilesCount = 0
            var deletedBytes = 0L
            // Example: 250MB total against a 200MB budget gives 50MB to free; with 30MB files the
            // loop deletes two (60MB) before deletedBytes reaches the target, so it may overshoot
            // by part of one file.
            val targetReduction = totalSize - effectiveMaxSize

            for (file in logFiles) {
                if (deletedBytes >= targetReduction) {
                    break
                }

                try {
                    val fileSize = file.length()
                    val deleted = file.delete()

                    // A failed delete adds no bytes, so the loop moves on to newer files to make
                    // up the amount.
                    if (deleted) {
                        deletedFilesCount++
                        deletedBytes += fileSize
                        d(TAG, "Deleted log file: ${file.path}, size: ${fileSize / 1024}KB")
                    } else {
                        w(TAG, "Failed to delete log file: ${file.path}")
                    }
                } catch (e: Exception) {
                    e(TAG, "Error deleting log file: ${file.path}", e)
                }
            }

            i(TAG, "Log files cleanup completed. Deleted: $deletedFilesCount files, ${deletedBytes / 1024 / 1024}MB")
            // Returns true even if some deletions failed or the target was not reached; only an
            // outer exception yields false.
            return true

        } catch (e: Exception) {
            e(TAG, "Error cleaning log files", e)
            return false
        }
    }

    /**
     * 根据存储容量计算动态的最大日志文件大小
     */
    private fun calculateDynamicMaxSize(): Long {
        try {
            // 基础大小
            val baseSize = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) 200 * 1024 * 1024L else 100 * 1024 * 1024L // 200MB或100MB

            // 如果没有存储权限，直接返回基础大小
            if (!hasStoragePermission(config.application)) {
                // Without the permission the budget depends only on API level: 200MB on Android Q
                // and above, 100MB below.
                i(TAG, "Using base size based on Android version: ${baseSize / 1024 / 1024}MB")
                return baseSize
            }

            // 获取存储容量（GB）
            val storageCapacity = getStorageCapacityGB()

            // 根据存储容量调整大小
            val adjustedSize = when {
                // Tiers are inclusive lower bounds, e.g. a 128GB device lands on 100MB and exactly
                // 512GB gets 300MB.
                storageCapacity >= 512 -> 300 * 1024 * 1024L // 300MB
                storageCapacity >= 256 -> 200 * 1024 * 1024L // 200MB
                storageCapacity >= 64 -> 100 * 1024 * 1024L  // 100MB
                else -> 50 * 1024 * 1024L                    // 50MB
            }

            i(TAG, "Storage capacity: ${storageCapacity}GB, adjusted max size: ${adjustedSize / 1024 / 1024}MB")
            return adjustedSize

        } catch (e: Exception) {
            // This fallback is 200MB whatever the API level, unlike the base size above.
            w(TAG, "Error calculating dynamic max size, using default 200MB", e)
            return 200 * 1024 * 1024L // 默认200MB
        }
    }

    /**
     * 检查存储权限
     */
    private fun hasStoragePermission(context: Context): Boolean {
        // On Android R and above this checks all-files access; below it checks
        // READ_EXTERNAL_STORAGE.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ 需要特殊权限处理
            Environment.isExternalStorageManager()
        } else {
            // Android 10 及以下版本
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 获取设备存储容量（GB）
     */
    private fun getStorageCapacityGB(): Long {
        try {
            // Measures the total size of the data partition, not its free space.
            val statFs = StatFs(Environment.getDataDirectory().path)
            val totalBytes = statFs.blockCountLong * statFs.blockSizeLong
            // Integer division truncates: a partition of about 119.5 GiB yields 119, which falls
            // in the 64GB tier.
            val capacityGB = totalBytes / (1024 * 1024 * 1024) // 转换为GB
            i(TAG, "Device storage capacity: ${capacityGB}GB")
            return capacityGB
        } catch (e: Exception) {
            w(TAG, "Error getting storage capacity", e)
            // 64 maps to the 100MB tier in calculateDynamicMaxSize.
            return 64 // 默认返回64G，使用默认配置
        }
    }

    /**
     * 清空日志压缩包目录
     * @param maxAgeMillis 保留压缩包的最长时间（毫秒），默认3天
     * @return 是否成功完成清理
     */
    fun clearLogFileZipDir(maxAgeMillis: Long = TimeUnit.DAYS.toMillis(3)): Boolean {
        try {
            // 检查SDK是否已初始化
            if (!::config.isInitialized) {
                w(TAG, "YSBLog not initialized, cannot clear zip files")
                return false
            }

            // 获取压缩文件目录
            val zipDirectory = File(config.logFileZipDir)
            if (!zipDirectory.exists()) {
                i(TAG, "Zip directory does not exist: ${config.logFileZipDir}")
                return true
            }

            if (!zipDirectory.isDirectory) {
                w(TAG, "Zip path is not a directory: ${config.logFileZipDir}")
                return false
            }

            // Every entry in the directory is processed, not only zip files; listFiles returns
            // null on an I/O error.
            val zipFiles = zipDirectory.listFiles()
            if (zipFiles == null || zipFiles.isEmpty()) {
                i(TAG, "No files to clear in zip directory")
                return true
            }

            val currentTime = System.currentTimeMillis()
            // With the default of 3 days, a file modified 4 days ago is older than the cutoff and
            // deleted, while one from 2.5 days ago is skipped and logged with age 2.
            val cutoffTime = currentTime - maxAgeMillis

            var deletedCount = 0
            var skippedCount = 0
            var failedCount = 0

            for (file in zipFiles) {
                try {
                    val fileLastModified = file.lastModified()

                    if (fileLastModified < cutoffTime) {
                        // 文件超过保留时间，删除
                        val deleted = file.delete()
                        if (deleted) {
                            deletedCount++
                            d(TAG, "Deleted old zip file: ${file.name} (age: ${(currentTime - fileLastModified) / TimeUnit.DAYS.toMillis(1)} days)")
                        } else {
                            failedCount++
                            w(TAG, "Failed to delete zip file: ${file.name}")
                        }
                    } else {
                        // 文件在保留时间内，跳过
                        skippedCount++
                        d(TAG, "Skipped recent zip file: ${file.name} (age: ${(currentTime - fileLastModified) / TimeUnit.DAYS.toMillis(1)} days)")
                    }
                } catch (e: Exception) {
                    failedCount++
                    e(TAG, "Error processing zip file: ${file.name}", e)
                }
            }

            i(TAG, "Clear zip files completed. Deleted: $deletedCount, Skipped: $skippedCount, Failed: $failedCount")
            // Unlike cleanLogFiles, any single failure makes the result false.
            return failedCount == 0

        } catch (e: Exception) {
            e(TAG, "Error clearing zip files", e)
            return false
        }
    }

    /**
     * 获取系统状态配置
     */
    private suspend fun getSysStatus() {
        // Reached from refreshSystemStatus; the Result is handled with onSuccess and onFailure, so
        // a failure leaves the switches and day count as they were.
        val result = NetworkManager.getSysStatus(config.appName, config.platform, config.secretKey)
        result.onSuccess { response ->
            // 根据API响应设置保存和上传功能的启用状态
            val sysStatusData = response.data
            // A missing data block disables both saving and uploading.
            val enableSave = sysStatusData?.enableSave ?: false
            val enableUpload = sysStatusData?.enableUpload ?: false
            val feedbackUploadLogDays = sysStatusData?.feedbackUploadLogDays ?: 1
            i(TAG, "保存功能启用: $enableSave")
            i(TAG, "上传功能启用: $enableUpload")
            i(TAG, "反馈上传日志天数: $feedbackUploadLogDays")
            // 设置开关
            YSBLogSaver.setEnabled(enableSave)
            YSBLogUploader.setEnabled(enableUpload)
            // The lambda is not a receiver lambda, so this is YSBLog; it is needed because the
            // local val shadows the field.
            this.feedbackUploadLogDays = feedbackUploadLogDays
        }.onFailure { exception ->
            e(TAG, exception)
        }
    }

    /**
     * 启动定时上传任务
     * @param intervalTime 间隔时间，默认1小时
     * @param immediateExecute 是否立即执行第一次任务，默认true
     */
    fun startScheduledUpload(intervalTime: Long = TimeUnit.HOURS.toMillis(1), immediateExecute: Boolean = true) {
        // 检查SDK是否已初始化
        if (!isInitialized) {
            w(TAG, "YSBLog not initialized, cannot start scheduled upload")
            return
        }

        // 检查是否已经有定时任务在运行
        if (uploadTimerJob?.isActive == true) {
            w(TAG, "Scheduled upload already started")
            return
        }

        uploadTimerJob = uploadScope.launch {
            try {
                // 首先立即执行一次（如果配置要求）
                if (immediateExecute) {
                    executeUploadTaskSafely("immediate execution")
                }
                // 然后开始定时任务
                while (isActive) {
                    // The wait comes before each timed run, so with immediateExecute false the
                    // first upload happens one interval after start.
                    delay(intervalTime)
                    executeUploadTaskSafely("timer execution")
                }
            } catch (e: CancellationException) {
                i(TAG, "Scheduled upload cancelled")
                // Rethrowing keeps the coroutine in the cancelled state.
                throw e
            } catch (e: Exception) {
                // executeUploadTaskSafely catches its own exceptions, including a cancellation
                // during an upload, after which the isActive check ends the loop; this branch only
                // sees errors from outside it.
                e(TAG, "Error in scheduled upload timer", e)
            }
        }

        // Divides milliseconds by 60 then 1000, so the default 3,600,000 logs 60.
        i(TAG, "Scheduled upload started, will run every ${intervalTime / 60 / 1000} minute")
    }

    /**
     * 停止定时上传任务
     */
    fun stopScheduledUpload() {
        // cancel only requests cancellation; clearing the reference makes isScheduledUploadRunning
        // return false at once.
        uploadTimerJob?.cancel()
        uploadTimerJob = null
        i(TAG, "Scheduled upload stopped")
    }

    /**
     * 检查定时上传任务是否正在运行
     * @return 是否正在运行
     */
    fun isScheduledUploadRunning(): Boolean = uploadTimerJob?.isActive == true

    // 刷新系统状态
    suspend fun refreshSystemStatus() = getSysStatus()

    /**
     * 执行上传任务
     */
    suspend fun executeUploadTasks() {
        // Suspends until YSBLogUploader finishes; used by the timer and by direct callers.
        YSBLogUploader.executeUploadTasks()
    }

    /**
     * 安全执行上传任务，包含错误处理
     * @param executionType 执行类型描述（用于日志记录）
     */
    private suspend fun executeUploadTaskSafely(executionType: String) {
        // Errors are logged, not propagated, so one failed run does not stop the timer loop.
        try {
            i(TAG, "Scheduled upload task started ($executionType)")
            executeUploadTasks()
            i(TAG, "Scheduled upload task completed ($executionType)")
        } catch (e: Exception) {
            e(TAG, "Error in scheduled upload task ($executionType)", e)
        }
    }

    /**
     * 设置是否为开发环境
     * @param isDevEnvironment true表示开发环境，false表示生产环境
     */
    fun setIsDevEnvironment(isDevEnvironment: Boolean) {
        // Only forwards to NetworkConfig and does not depend on initialize.
        NetworkConfig.setDevEnvironment(isDevEnvironment)
    }
}
