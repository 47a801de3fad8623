/*
 * Wraps YSBLog setup and its lifecycle events: subclasses supply the settings through the abstract
 * properties, and initLog turns them into a YSBLogConfig, initializes YSBLog, then prunes old zip
 * and log files. Each public entry point launches a coroutine on Dispatchers.Default in
 * GlobalScope and runs its body through maySafeRun. The isInitialized flag is set only once
 * YSBLog.initialize returns, and it gates the upload and login handlers. Those handlers log a
 * warning and return, rather than queueing, when they are called before initLog's coroutine
 * reaches that point.
 */
package cn.pelrino.ysblog

import android.app.Application
import cn.pelrino.ysblog.crypto.NativeKeys
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 对[YSBLog]接入的封装
 */
abstract class YSBLogDefaultHelper {
  /**
   * Uses the runtime subclass's name, so log lines identify the concrete helper.
   */
  private val tag = this.javaClass.name

  /**
   * Atomic because it is written and read from coroutines that may run on different Default pool
   * threads.
   */
  private val isInitialized = AtomicBoolean(false)

  /**
   * app名
   */
  abstract val appName: String?

  /**
   * 设备Id（或设备唯一标识），注意需要与[umengId]区分
   */
  abstract val deviceId: String?

  /**
   *  友盟Id（或能标识用户的设备码Id），注意需要与[deviceId]区分
   */
  abstract val umengId: String?

  /**
   * 用户登录后所属用户Id
   */
  abstract val userId: String?

  /**
   * 日志存储根目录，为null时使用application的filesDir
   */
  abstract val logFilesDir: String?

  /**
   * 日志文件名称前缀
   */
  abstract val logFileNamePrefix: String?

  /**
   * 日志上传工具类
   */
  abstract val logFileUploader: (suspend (File)->String)?

  /**
   * 运行环境是否为开发环境
   */
  abstract val isDevEnvironment: Boolean

  /**
   * 是否将设备Id加密后上传
   */
  abstract val isEncryptDeviceId: Boolean

  /**
   * xlog加密公钥, 如果没有加密则返回null
   */
  abstract val encryptPublicKey: String?

  /**
   * 是否允许打印控制台日志
   */
  abstract val isConsoleLogOpen: Boolean

  /**
   * 日志定时上传任务的间隔时间，单位为ms，为null时默认1小时
   */
  abstract val queryTaskIntervalTimeMs: Long?

  /**
   * 日志文件最大体积，单位Byte
   */
  abstract val logFileMaxSizeBytes: Long?

  /**
   * 是否捕获使用[YSBLog]内接口运行出现的异常，定义为true则避免出现Crash，
   * 如果定义为false则抛出[YSBLog]内接口出现的异常
   */
  abstract val isCatchRunException: Boolean


  /**
   * Stops a running schedule before starting a new one. When queryTaskIntervalTimeMs is null, the
   * interval defaults to 3600000 ms, which is one hour.
   */
  private fun startScheduledTask() {
    YSBLog.run {
      if (isScheduledUploadRunning()) {
        stopScheduledUpload()
      }
      startScheduledUpload(queryTaskIntervalTimeMs ?: 3600000L, true)
    }
  }

  /**
   * 初始化[YSBLog]
   */
  open fun initLog(application: Application) {
    GlobalScope.launch(Dispatchers.Default) {
      maySafeRun {
        YSBLog.i(tag, "initLog() called")
        // All three directories share one root. For example, if logFilesDir is null and filesDir
        // is /x/files, the paths are /x/files/xlog, /x/files/xlog_cache and /x/files/xlog_zip.
        val logDir = "${logFilesDir ?: application.filesDir.path}/xlog"
        val logCacheDir = "${logFilesDir ?: application.filesDir.path}/xlog_cache"
        val logFileZipDir = "${logFilesDir ?: application.filesDir.path}/xlog_zip"
        // Null string settings are passed to the builder as empty strings.
        YSBLogConfig.Builder()
          .application(application)
          .appName(appName ?: "")
          .secretKey(NativeKeys.getSecretKey())
          .deviceId(deviceId ?: "")
          .umengId(umengId ?: "")
          .userId(userId ?: "")
          .logDir(logDir)
          .logCacheDir(logCacheDir)
          .logFileZipDir(logFileZipDir)
          .logFileNamePrefix(logFileNamePrefix ?: "")
          .encryptPublicKey(encryptPublicKey ?: "")
          .isConsoleLogOpen(isConsoleLogOpen)
          .logFileCloudUploader(logFileUploader)
          .isEncryptDeviceId(isEncryptDeviceId)
          .build().also { YSBLog.initialize(it) }
        // Set after initialize but before the cleanup calls, so other handlers may run while the
        // cleanup is still in progress.
        isInitialized.set(true)
        YSBLog.setIsDevEnvironment(isDevEnvironment)
        YSBLog.refreshSystemStatus()
        YSBLog.clearLogFileZipDir()
        YSBLog.cleanLogFiles(maxSizeBytes = logFileMaxSizeBytes)
        YSBLog.i(tag, "initLog() finished")
      }
    }
  }

  /**
   * 根据[isCatchRunException]决定是否捕获[action]抛出的异常并记录日志
   */
  protected suspend fun maySafeRun(
    action: suspend () -> Unit
  ) {
    // When this is false, the exception escapes the GlobalScope coroutine to its
    // uncaught-exception handling. When it is true, only Exception subclasses are caught and
    // logged, and Errors still propagate.
    if (!isCatchRunException) {
      action()
    } else {
      try {
        action()
      } catch (e: Exception) {
        YSBLog.e(tag, e)
      }
    }
  }

  /**
   * 收到日志上传消息后调用，重新开始定时上传日志任务
   */
  open fun onReceiveUploadMsg() {
    GlobalScope.launch(Dispatchers.Default) {
      maySafeRun {
        YSBLog.i(tag, "onReceiveUploadMsg() called")
        if (!isInitialized.get()) {
          YSBLog.w(tag, "onReceiveUploadMsg() return because ysbLog is uninitialized.")
          // Leaves only the lambda, so maySafeRun completes normally.
          return@maySafeRun
        }
        startScheduledTask()
      }
    }
  }

  /**
   * responsible for : 日志反馈时手动上传日志
   */
  open fun onUserFeedbackUpload() {
    GlobalScope.launch(Dispatchers.Default) {
      maySafeRun {
        YSBLog.i(tag, "onUserFeedbackUpload() called")
        if (!isInitialized.get()) {
          YSBLog.w(tag, "onUserFeedbackUpload() return because ysbLog is uninitialized.")
          return@maySafeRun
        }
        YSBLog.uploadFeedbackLogs()
      }
    }
  }

  /**
   * responsible for :
   * 1. 重新开始定时上传日志任务
   * 2. 更新用户Id
   */
  open fun onUserLogin() {
    GlobalScope.launch(Dispatchers.Default) {
      maySafeRun {
        YSBLog.i(tag, "onUserLogin() called")
        if (!isInitialized.get()) {
          YSBLog.w(tag, "onUserLogin() return because ysbLog is uninitialized.")
          return@maySafeRun
        }
        // Reads userId again at call time, so the subclass must already return the new id when
        // this runs.
        YSBLog.setUserId(userId ?: "")
        startScheduledTask()
      }
    }
  }
}
