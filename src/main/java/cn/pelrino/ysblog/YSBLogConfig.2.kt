package cn.pelrino.ysblog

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
