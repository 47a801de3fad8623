package cn.pelrino.ysblog

/**
 * @name YSBLogLevel.kt
 * @description 日志级别
 */
enum class YSBLogLevel {
    /** 详细日志*/
    VERBOSE,

    /** 调试日志*/
    DEBUG,

    /** 普通日志*/
    INFO,

    /** 警告日志*/
    WARN,

    /** 错误日志*/
    ERROR,

    /** 崩溃日志*/
    FATAL,
}
