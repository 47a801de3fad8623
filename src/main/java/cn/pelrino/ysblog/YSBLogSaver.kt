/*
 * Forwards log calls to a replaceable IYSBLog, passing each one only when the saver is enabled and
 * the message level meets a minimum level. The enable flag lives in memory and is mirrored to a
 * YSBLogDataStore. initDataStore loads the stored flag and keeps the store, so setEnabled can only
 * persist the flag after initDataStore has run.
 */
package cn.pelrino.ysblog

import cn.pelrino.ysblog.adapter.AndroidLogAdapter
import cn.pelrino.ysblog.storage.YSBLogDataStore

/**
 * @name YSBLogSaver.kt
 * @description YSBLogSaver — 应用层日志落盘工具
 *
 * 设计：
 * - 代理 [d/e/i/w/v/f] 到所选 [IYSBLog]（默认 [AndroidLogAdapter]）
 * - 启停开关存 DataStore（[setEnabled] 协程版、[initDataStore] 从 DataStore 读入）
 */
internal object YSBLogSaver {

    private const val TAG = "YSBLogSaver"

    /** DataStore key: 日志落盘开关（默认true） */
    private const val SAVER_ENABLED_KEY = "ysb_log_saver_enabled"

    private var logger: IYSBLog = AndroidLogAdapter()
    /**
     * Minimum level, compared by enum declaration order; at VERBOSE, calls at every level pass the
     * level check.
     */
    private var currentLevel = YSBLogLevel.VERBOSE
    /**
     * Starts as true so logging works before initDataStore replaces it with the stored value.
     */
    private var isEnabled = true
    private var dataStore: YSBLogDataStore? = null

    @JvmStatic
    fun v(tag: String, msg: String?) {
        // Example: if currentLevel were INFO, VERBOSE <= INFO fails, so this call is dropped while
        // an INFO call passes.
        if (isEnabled && currentLevel <= YSBLogLevel.VERBOSE) {
            logger.v(tag, msg)
        }
    }

    @JvmStatic
    fun d(tag: String, msg: String?) {
        if (isEnabled && currentLevel <= YSBLogLevel.DEBUG) {
            logger.d(tag, msg)
        }
    }

    @JvmStatic
    fun i(tag: String, msg: String?) {
        if (isEnabled && currentLevel <= YSBLogLevel.INFO) {
            logger.i(tag, msg)
        }
    }

    @JvmStatic
    fun w(tag: String, msg: String?) {
        if (isEnabled && currentLevel <= YSBLogLevel.WARN) {
            logger.w(tag, msg)
        }
    }

    @JvmStatic
    fun w(tag: String, tr: Throwable?) {
        if (isEnabled && currentLevel <= YSBLogLevel.WARN) {
            logger.w(tag, tr)
        }
    }

    @JvmStatic
    fun w(tag: String, msg: String?, tr: Throwable?) {
        if (isEnabled && currentLevel <= YSBLogLevel.WARN) {
            logger.w(tag, msg, tr)
        }
    }

    @JvmStatic
    fun e(tag: String, msg: String?) {
        if (isEnabled && currentLevel <= YSBLogLevel.ERROR) {
            logger.e(tag, msg)
        }
    }

    @JvmStatic
    fun e(tag: String, tr: Throwable?) {
        if (isEnabled && currentLevel <= YSBLogLevel.ERROR) {
            logger.e(tag, tr)
        }
    }

    @JvmStatic
    fun e(tag: String, msg: String?, tr: Throwable?) {
        if (isEnabled && currentLevel <= YSBLogLevel.ERROR) {
            logger.e(tag, msg, tr)
        }
    }

    @JvmStatic
    fun f(tag: String, tr: Throwable?) {
        // FATAL is the last enum constant, so this check passes at any currentLevel and only
        // isEnabled can block it.
        if (isEnabled && currentLevel <= YSBLogLevel.FATAL) {
            logger.f(tag, tr)
        }
    }

    @JvmStatic
    fun f(tag: String, msg: String?, tr: Throwable?) {
        if (isEnabled && currentLevel <= YSBLogLevel.FATAL) {
            logger.f(tag, msg, tr)
        }
    }

    /** 从 DataStore 读取开关初始值 */
    internal suspend fun initDataStore(dataStore: YSBLogDataStore) {
        this.dataStore = dataStore
        // The default of true applies when the key has never been written.
        isEnabled = dataStore.getBoolean(SAVER_ENABLED_KEY, true)
        YSBLog.i(TAG, "initDataStore() called, isEnabled = $isEnabled")
    }

    /** 设置开关并写入 DataStore，保证状态一致 */
    internal suspend fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
        // If initDataStore has not run, dataStore is null and the new value lasts only in memory.
        dataStore?.putBoolean(SAVER_ENABLED_KEY, enabled)
    }

    internal fun setLogger(logger: IYSBLog) {
        this.logger = logger
    }

    /**
     * 获取堆栈字符串，供上报实现使用
     */
    @JvmStatic
    fun getStackTraceString(tr: Throwable?): String {
        // A null throwable yields an empty string, so callers always get a non-null result.
        return tr?.stackTraceToString() ?: ""
    }
}
