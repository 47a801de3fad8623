/*
 * Holds the logging module's settings: top-level defaults for sizes, delays and lifetimes, a data
 * class that carries every setting, and a nested Builder that gathers values through chained
 * setters until build() turns them into a YSBLogConfig. Each Builder field starts from the same
 * default as the matching constructor parameter, so a setter that is never called yields that
 * default. Call application() before build(), because that field has no fallback.
 */
package cn.pelrino.ysblog

import android.app.Application
import java.io.File

/**
 * @name YSBLogConfig.kt
 * @description 日志模块全局配置常量，所有阈值/引擎参数标注默认值
 */

/** 单次压缩最大原始字节数，默认50MB */
internal const val DEFAULT_LARGE_FILE_SIZE_THRESHOLD: Long = 50L * 1024L * 1024L

/** 错误重试间隔序列（毫秒），默认间隔 10s/30s/60s */
val DEFAULT_RETRY_DELAYS: List<Long> = listOf(10_000L, 30_000L, 60_000L)

/** Wifi等待最长时间，默认2h */
internal const val DEFAULT_WIFI_WAIT_TIMEOUT: Long = 2L * 60L * 60L * 1000L

/** 任务最大存活时间，默认30天 */
internal const val DEFAULT_MAX_ALIVE_SECONDS: Long = 30L * 24L * 60L * 60L

/** 默认日志文件大小10MB */
internal const val DEFAULT_LOG_FILE_SIZE_BYTES: Long = 10L * 1024L * 1024L

/** 默认平台标识 */
internal const val DEFAULT_PLATFORM: String = "Android"

/**
 * Units are mixed: maxAliveSeconds is in seconds (default 30×24×60×60 = 2,592,000), while
 * wifiWaitTimeout and retryDelays are in milliseconds. logFileCloudUploader has no default, so
 * direct constructor callers must pass it, even as null. userId is a var and the class is a data
 * class, so changing userId after construction also changes equals() and hashCode().
 */
data class YSBLogConfig(
    // 必传参数
    val application: Application,
    val appName: String,
    val platform: String = "Android",
    val secretKey: String,
    val deviceId: String,
    val umengId: String,
    var userId: String,

    // 可选参数
    val useXLog: Boolean = true,
    val logFileDir: String = "",
    val logCacheFileDir: String = "",
    val logFileZipDir: String = "",
    val logFileNamePrefix: String = "",
    val encryptPublicKey: String = "",
    val maxFileSizeBytes: Long = DEFAULT_LOG_FILE_SIZE_BYTES,//10M
    val maxAliveSeconds: Long = DEFAULT_MAX_ALIVE_SECONDS,//30天
    val isConsoleLogOpen: Boolean = true,
    val logFileCloudUploader: (suspend (File) -> String)?,
    val isEncryptDeviceId: Boolean = false,
    val retryDelays: List<Long> = DEFAULT_RETRY_DELAYS,
    // 大文件阈值和 WiFi 等待超时
    val largeFileSizeThreshold: Long = DEFAULT_LARGE_FILE_SIZE_THRESHOLD, // 50MB
    val wifiWaitTimeout: Long = DEFAULT_WIFI_WAIT_TIMEOUT // 120分钟
) {
    /**
     * Every setter wraps its assignment in apply and returns this Builder, so calls can be chained
     * and then finished with build().
     */
    class Builder {
        /**
         * This field is lateinit, so build() throws UninitializedPropertyAccessException if
         * application() was never called.
         */
        private lateinit var application: Application
        /**
         * The constructor forces callers to pass the required strings. Here they start empty
         * instead, so build() accepts a missing appName, secretKey, deviceId, umengId or userId
         * without any check.
         */
        private var appName: String = ""
        private var platform: String = "Android"
        private var secretKey: String = ""
        private var deviceId: String = ""
        private var umengId: String = ""
        private var userId: String = ""

        private var useXLog: Boolean = true
        private var logFileDir: String = ""
        private var logCacheFileDir: String = ""
        private var logFileZipDir: String = ""
        private var logFileNamePrefix: String = ""
        private var encryptPublicKey: String = ""
        private var maxFileSizeBytes: Long = DEFAULT_LOG_FILE_SIZE_BYTES //10M
        private var maxAliveSeconds: Long = DEFAULT_MAX_ALIVE_SECONDS //30天
        private var isConsoleLogOpen: Boolean = true
        /**
         * Defaults to null, so Builder users may skip this setter entirely.
         */
        private var logFileCloudUploader: (suspend (File) -> String)? = null
        private var isEncryptDeviceId: Boolean = false
        private var retryDelays: List<Long> = DEFAULT_RETRY_DELAYS
        private var largeFileSizeThreshold: Long = DEFAULT_LARGE_FILE_SIZE_THRESHOLD
        /**
         * Stored in milliseconds: 2×60×60×1000 = 7,200,000 by default. build() passes it on under
         * the parameter name wifiWaitTimeout.
         */
        private var wifiWaitTimeoutMs: Long = DEFAULT_WIFI_WAIT_TIMEOUT

        fun application(application: Application) =
            apply { this.application = application }

        fun appName(appName: String) =
            apply { this.appName = appName }

        fun platform(platform: String) =
            apply { this.platform = platform }

        fun useXLog(useXLog: Boolean) =
            apply { this.useXLog = useXLog }

        fun secretKey(secretKey: String) =
            apply { this.secretKey = secretKey }

        fun deviceId(deviceId: String) =
            apply { this.deviceId = deviceId }

        fun umengId(umengId: String) =
            apply { this.umengId = umengId }

        fun userId(userId: String) =
            apply { this.userId = userId }

        /**
         * The setter name differs from the field: logDir() fills logFileDir, which build()
         * forwards as logFileDir.
         */
        fun logDir(logPath: String) =
            apply { this.logFileDir = logPath }

        fun logCacheDir(logCachePath: String) =
            apply { this.logCacheFileDir = logCachePath }

        fun logFileZipDir(logFileZipPath: String) =
            apply { this.logFileZipDir = logFileZipPath }

        fun logFileNamePrefix(prefix: String) =
            apply { this.logFileNamePrefix = prefix }

        /**
         * Each entry is a delay in milliseconds. The default sequence is 10,000, 30,000 and
         * 60,000.
         */
        fun retryDelays(delayMS: List<Long>) =
            apply { this.retryDelays = delayMS }

        fun encryptPublicKey(key: String) =
            apply { this.encryptPublicKey = key }

        fun maxFileSizeBytes(size: Long) =
            apply { this.maxFileSizeBytes = size }

        fun maxAliveSeconds(seconds: Long) =
            apply { this.maxAliveSeconds = seconds }

        fun isConsoleLogOpen(open: Boolean) =
            apply { this.isConsoleLogOpen = open }

        fun logFileCloudUploader(logFileUploader: (suspend (File) -> String)?) =
            apply { this.logFileCloudUploader = logFileUploader }

        fun isEncryptDeviceId(encrypt: Boolean) =
            apply { this.isEncryptDeviceId = encrypt }

        fun largeFileSizeThreshold(threshold: Long) =
            apply { this.largeFileSizeThreshold = threshold }

        fun wifiWaitTimeout(timeoutMs: Long) =
            apply { this.wifiWaitTimeoutMs = timeoutMs }

        /**
         * Passes every field by name, so reordering the constructor parameters cannot silently
         * swap values here.
         */
        fun build(): YSBLogConfig = YSBLogConfig(
            application = application,
            appName = appName,
            platform = platform,
            secretKey = secretKey,
            deviceId = deviceId,
            umengId = umengId,
            userId = userId,
            useXLog = useXLog,
            logFileDir = logFileDir,
            logCacheFileDir = logCacheFileDir,
            logFileZipDir = logFileZipDir,
            logFileNamePrefix = logFileNamePrefix,
            encryptPublicKey = encryptPublicKey,
            maxFileSizeBytes = maxFileSizeBytes,
            maxAliveSeconds = maxAliveSeconds,
            isConsoleLogOpen = isConsoleLogOpen,
            logFileCloudUploader = logFileCloudUploader,
            isEncryptDeviceId = isEncryptDeviceId,
            retryDelays = retryDelays,
            largeFileSizeThreshold = largeFileSizeThreshold,
            wifiWaitTimeout = wifiWaitTimeoutMs
        )
    }
}
