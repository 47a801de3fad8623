/*
 * Uploads local log archives to cloud storage in response to server-issued tasks or a local
 * feedback request, then reports each outcome back to the log server. executeUploadTasks fetches
 * the server's tasks, and uploadFeedbackLogs builds a single feedback task. Both run under
 * uploadMutex and pass their tasks to executeTasksWithNetworkResilience, which pauses when the
 * network drops and resumes at the same index. Each task does one of four things: it reuses a
 * cached earlier upload that covers its range, reports a missing log, parks a large archive until
 * WiFi is available, or uploads the archive and reports it through uploadTaskInfo. Parked archives
 * are drained afterwards on Dispatchers.IO, once WiFi connects or a persisted timeout expires.
 */
package cn.pelrino.ysblog

import android.app.Application
import cn.pelrino.ysblog.adapter.AndroidLogAdapter
import cn.pelrino.ysblog.crypto.NativeKeys
import cn.pelrino.ysblog.crypto.RSAUtils
import cn.pelrino.ysblog.data.LogFileZipData
import cn.pelrino.ysblog.data.UploadedLogRecord
import cn.pelrino.ysblog.net.YSBLogApi
import cn.pelrino.ysblog.net.model.TaskInfo
import cn.pelrino.ysblog.net.model.TaskListRequest
import cn.pelrino.ysblog.net.model.UploadLogFileRequest
import cn.pelrino.ysblog.storage.YSBLogDataStore
import cn.pelrino.ysblog.utils.NetworkUtils
import cn.pelrino.ysblog.utils.TimeUtils
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Keeps all uploader state in singleton fields. The upload cache and the WiFi queue are plain
 * mutable lists, changed mostly while uploadMutex is held.
 */
internal object YSBLogUploader {

  private const val TAG = "YSBLogUploader"
  private const val UPLOADER_ENABLED_KEY = "ysb_log_uploader_enabled"
  private const val WIFI_WAIT_START_TIME_KEY = "wifi_wait_start_time"
  /**
   * Marks the task built locally by uploadFeedbackLogs. Only this id sets the feedback flag in the
   * report, and only queued tasks with this id survive the queue purge in executeUploadTasks.
   */
  private const val FEEDBACK_TASK_ID = 0
  /**
   * Must be set through initConfig before an enabled entry point runs. Reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var config: YSBLogConfig
  /**
   * Supplies log time ranges, zip archives and flushing. Starts as AndroidLogAdapter until
   * setLogger replaces it.
   */
  private var logger: IYSBLog = AndroidLogAdapter()
  /**
   * While this is null, no network checks happen: large files are uploaded at once and tasks run
   * without pausing for network loss.
   */
  private var application: Application? = null
  private var dataStore: YSBLogDataStore? = null
  /**
   * Stays true until initDataStore loads the persisted value.
   */
  private var isEnabled = true

  /**
   * Set for the whole of processWifiWaitingQueueIfNeeded, so an overlapping call logs and returns
   * instead of draining the queue a second time.
   */
  @Volatile
  private var isProcessingWifiQueue = false
  /**
   * Serializes the two entry points and the queue drain. executeWifiWaitingQueue takes it only
   * after its WiFi wait, so a long wait does not hold up new task runs.
   */
  internal val uploadMutex = Mutex()

  // 已上传日志的缓存列表
  private val uploadedLogCache = mutableListOf<UploadedLogRecord>()

  /**
   * 等待WiFi任务队列
   * 存储等待WiFi连接的大文件任务信息
   */
  internal data class WifiWaitingTask(
    val task: TaskInfo,
    val zipData: LogFileZipData,
  )

  /**
   * Holds large archives that were skipped for lack of WiFi. Their zip files stay on disk until
   * the queue is drained.
   */
  private val wifiWaitingQueue = mutableListOf<WifiWaitingTask>()

  /**
   * 缓存已上传日志
   *
   * 只缓存结束时间早于当前整点的日志，
   * 对于当前小时内的日志，即使已经上传过也不进行复用。
   *
   * @param task 任务信息
   * @param logData 日志数据
   * @param url 上传后的文件URL
   */
  private fun cacheUploadedLogIfNeeded(task: TaskInfo, logData: LogFileZipData, url: String) {
    // Truncates the current time to the top of the hour in the device's default zone. For example,
    // 14:37:12.500 becomes 14:00:00.000.
    val currentHourStart = Calendar.getInstance().apply {
      timeInMillis = System.currentTimeMillis()
      set(Calendar.MINUTE, 0)
      set(Calendar.SECOND, 0)
      set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    // The !! is reached only through executeTask's checked zipData. A log ending at 13:59 is
    // cached at 14:37, but one ending at 14:05 is not, so a later task for the current hour builds
    // a fresh archive.
    if (logData.logEndTime!! < currentHourStart) {
      val uploadedLog = UploadedLogRecord(
        taskId = task.taskId!!, url = url, actualStartTime = logData.logStartTime!!, actualEndTime = logData.logEndTime!!)
      // Entries are only appended, and the cache lives in memory, so it starts empty in each new
      // process.
      uploadedLogCache.add(uploadedLog)
      YSBLog.i(TAG, "Cached uploaded log: $uploadedLog")
    } else {
      YSBLog.i(TAG, "Skip caching current hour log")
    }
  }
  /**
   * 清除WiFi等待开始时间
   */
  private suspend fun clearWifiWaitStartTime() {
    // Clearing the key makes the next getOrSetWifiWaitStartTime call start a fresh wait window.
    dataStore?.remove(WIFI_WAIT_START_TIME_KEY, "long")
    YSBLog.i(TAG, "Cleared wifi wait start time")
  }
  /**
   * 执行文件上传和后处理
   * 统一处理文件上传、删除临时文件和调用uploadTaskInfo的逻辑
   *
   * @param task 任务信息
   * @param zipData 日志数据
   */
  private suspend fun executeFileUploadAndProcessing(task: TaskInfo, zipData: LogFileZipData) {
    // Without a zip file the method returns without uploading or reporting anything.
    val zipFile: File = zipData.zipFile ?: return

    // 上传文件
    val url = config.logFileCloudUploader?.invoke(zipFile) ?: run {
      YSBLog.w(TAG, "upload file failed, url is null")
      return
    }
    YSBLog.i(TAG, "upload file successful, url is $url")
    try {
      // The local archive is removed as soon as the cloud upload succeeds, before the report is
      // sent.
      zipFile.delete()
      YSBLog.i(TAG, "delete zip file successful, zip file path = ${zipFile.path}")
    } catch (e: Exception) {
      YSBLog.w(TAG, "delete zip file failed, e = $e")
    }
    // 上传成功后缓存日志（如果时间范围不包含当前小时）
    cacheUploadedLogIfNeeded(task, zipData, url)
    // 上传后处理
    uploadTaskInfo(task, zipData, url)
  }
  /**
   * 执行单个任务
   *
   * @param task 任务信息
   */
  private suspend fun executeTask(task: TaskInfo) {
    // uploadTaskInfo later dereferences taskId and uploadSecretKey with !!, so all four fields
    // must be present.
    if (task.taskId == null || task.logStartTime == null || task.logEndTime == null || task.uploadSecretKey == null) {
      YSBLog.w(TAG, "task is illegal")
      return
    }

    // 解析原始时间范围并获取日志中的实际时间边界
    val requestedStartTime = task.logStartTime!!.let { TimeUtils.stringToTimestamp(it) }
    val requestedEndTime = task.logEndTime!!.let { TimeUtils.stringToTimestamp(it) }

    // 获取日志中的实际时间边界
    val (actualStartTime, actualEndTime) = logger.getActualLogTimeRange(requestedStartTime, requestedEndTime)

    // 查找可复用的已上传日志（使用实际时间边界比较）
    findReusableUploadedLog(actualStartTime, actualEndTime)?.let { reusableUploadedLog ->
      YSBLog.i(TAG, "Reusing uploaded log: $reusableUploadedLog")
      // 构建包含实际日志时间边界信息的LogFileZipData对象
      val logDataWithActualTimeRange = LogFileZipData(
        zipFile = null, // 不需要实际文件
        logStartTime = reusableUploadedLog.actualStartTime,
        logEndTime = reusableUploadedLog.actualEndTime,
        isTargetLogFileExist = true // 假设已上传的文件是存在的
      )
      // 直接调用uploadTaskInfo，使用可复用日志的URL和实际时间范围
      uploadTaskInfo(task, logDataWithActualTimeRange, reusableUploadedLog.url)
      return
    }

    // 获取日志文件压缩信息
    val zipData = logger.getLogFileZip(requestedStartTime, requestedEndTime) ?: run {
      YSBLog.w(TAG, "zip data is null")
      return
    }

    // 校验压缩文件是否有效
    if (!zipData.isTargetLogFileExist) {
      // A missing target log ends the task, and it is reported with the log-file-valid flag false.
      uploadTaskInfo(task, zipData, "")
      return
    }

    // A task that reaches this point with incomplete zip data is dropped without a report.
    if (zipData.zipFile == null || zipData.logStartTime == null || zipData.logEndTime == null) {
      YSBLog.w(TAG, "zip data is illegal, zip data = $zipData")
      return
    }

    // 检查文件大小，超过阈值时检查WiFi状态
    zipData.zipFile.let { file ->
      val fileSizeBytes = file.length()
      // Integer division truncates, so 2,000,000 bytes is logged as 1MB.
      val fileSizeMB = fileSizeBytes / 1024 / 1024
      YSBLog.i(TAG, "Zip file size: ${fileSizeMB}MB")

      // The threshold is compared in bytes, not in the megabytes logged above.
      if (fileSizeBytes > config.largeFileSizeThreshold) {
        // Comparing against false means a null application, where WiFi state is unknown, falls
        // through to an immediate upload.
        if (application?.let { NetworkUtils.isWifiConnected(it) } == false) {
          YSBLog.i(TAG, "Large file without WiFi, adding to waiting queue")
          // A queued task is not reported now. It is reported later, when the queue is drained.
          wifiWaitingQueue.add(WifiWaitingTask(task, zipData))
          return
        }
        YSBLog.i(TAG, "Large file with WiFi connected, proceeding with upload")
      }
    }

    // 统一执行文件上传和后处理
    executeFileUploadAndProcessing(task, zipData)
  }

  /**
   * 从指定索引开始执行任务，直到网络丢失
   *
   * @param tasks 任务列表
   * @param startIndex 开始执行的索引
   * @param application Application实例
   * @return 下次应该开始执行的索引，如果所有任务都完成则返回tasks.size
   */
  private suspend fun executeTasksUntilNetworkLost(tasks: List<TaskInfo>, startIndex: Int, application: Application): Int {
    // 执行任务列表，检查网络状态
    for (i in startIndex until tasks.size) {
      val task = tasks[i]

      // 执行前检查网络状态
      if (!NetworkUtils.isNetworkAvailable(application)) {
        YSBLog.i(TAG, "Network lost before task ${i + 1}, pausing...")
        return i // 返回当前索引，下次从此处继续
      }

      // 记录当前执行的任务
      YSBLog.i(TAG, "==============================" + " Task ${i + 1}/${tasks.size} is $task " + "==============================")

      // 执行单个任务
      try {
        // A failing task is logged and skipped, so one bad task does not stop the rest of the
        // list.
        executeTask(task)
      } catch (e: Exception) {
        YSBLog.e(TAG, "Task execution failed", e)
      }

      // 执行后检查网络状态
      if (!NetworkUtils.isNetworkAvailable(application)) {
        YSBLog.i(TAG, "Network lost during task execution, pausing...")
        // Returning i means the task just executed runs again after recovery, even if its upload
        // and report already succeeded.
        return i // 返回当前索引，网络恢复后重新执行该任务
      }
    }

    return tasks.size // 所有任务都完成了
  }
  /**
   * 带网络弹性的任务执行逻辑
   *
   * 处理网络状态检查和任务的断点续传逻辑：
   * 当任务执行过程中网络丢失时，等待网络恢复后从中断处继续执行
   *
   * @param tasks 待执行的上传任务列表
   */
  private suspend fun executeTasksWithNetworkResilience(tasks: List<TaskInfo>) {
    // Each pass waits for the network, runs tasks until the network is lost, and repeats until the
    // index reaches tasks.size.
    var currentTaskIndex = 0

    // 任务执行循环 - 每次都检查网络状态
    while (currentTaskIndex < tasks.size) {
      val currentApplication = application
      // This fallback runs tasks without the per-task try/catch, so an exception leaves the method
      // while the caller still holds the lock.
      if (currentApplication == null) {
        YSBLog.w(TAG, "Application is null, cannot check network state")
        // 如果无法获取Application实例，直接执行剩余任务
        for (i in currentTaskIndex until tasks.size) {
          executeTask(tasks[i])
        }
        break
      }
      // 网络不可用时，等待网络恢复后再继续
      waitForNetworkAvailable(currentApplication)
      // 执行当前批次的任务，直到网络丢失或所有任务完成
      currentTaskIndex = executeTasksUntilNetworkLost(tasks, currentTaskIndex, currentApplication)

      // 如果网络丢失，记录日志
      if (currentTaskIndex < tasks.size) {
        YSBLog.i(TAG, "Network lost during upload, remaining tasks: ${tasks.size - currentTaskIndex}")
      }
    }

    YSBLog.i(TAG, "Normal tasks completed, WiFi waiting queue size: ${wifiWaitingQueue.size}")
  }

  /**
   * 执行WiFi等待队列中的任务
   * 在发现新WiFi等待任务后自动调用
   */
  private suspend fun executeWifiWaitingQueue() {
    // 等待WiFi连接或超时期间不持有Mutex锁，避免阻塞其他调用
    waitForWifiOrTimeout()
    uploadMutex.withLock {
      // 等待结束后，移除已处理的任务
      val tasksToProcess = wifiWaitingQueue.toList()
      wifiWaitingQueue.clear()

      // 执行等待WiFi队列中的任务
      for (waitingTask in tasksToProcess) {
        YSBLog.i(TAG, "Processing WiFi waiting task: ${waitingTask.task.taskId}")
        try {
          // Runs whether WiFi arrived or the wait timed out. After a timeout the upload uses
          // whatever connection is present.
          executeWifiWaitingTask(waitingTask)
        } catch (e: Exception) {
          YSBLog.e(TAG, "WiFi waiting task execution failed", e)
        }
      }
    }

    YSBLog.i(TAG, "WiFi waiting queue processing completed")
  }

  /**
   * 执行单个WiFi等待任务
   * WiFi连接已就绪或者WiFi等待超时
   *
   * @param waitingTask 待处理的WiFi等待任务
   */
  private suspend fun executeWifiWaitingTask(waitingTask: WifiWaitingTask) {
    val task = waitingTask.task
    val zipData = waitingTask.zipData

    YSBLog.i(TAG, "Processing WiFi waiting task: ${task.taskId}")
    // 统一执行文件上传和后处理
    executeFileUploadAndProcessing(task, zipData)
  }

  /**
   * 统一重试机制 - 失败后按指定时间间隔重试
   *
   * @param operation 需要重试的操作
   * @param operationName 操作名称，用于日志
   * @param onSuccess 成功时的回调
   * @return 成功时的返回值，失败时返回null
   */
  private suspend fun <T, R> executeWithRetry(
    operation: suspend () -> Result<T>,
    operationName: String,
    onSuccess: (T) -> R,
  ): R? {
    var lastException: Exception? = null

    // Makes retryDelays.size + 1 attempts. With delays [5000, 10000] there are three tries,
    // separated by waits of 5 s and then 10 s.
    for (attempt in 0..config.retryDelays.size) {
      val result = operation()
      if (result.isSuccess) {
        if (attempt > 0) {
          YSBLog.i(TAG, "$operationName 重试成功，尝试次数: ${attempt + 1}")
        }
        return onSuccess(result.getOrThrow())
      }
      val error = result.exceptionOrNull()
      if (error != null) {
        // Non-Exception throwables are wrapped so they can be recorded as the last exception.
        val exception = error as? Exception ?: Exception(error.message, error)
        lastException = exception
        // The final attempt does not sleep. It only logs that retries are exhausted before the
        // loop ends.
        if (attempt < config.retryDelays.size) {
          val delayTime = config.retryDelays[attempt]
          YSBLog.w(TAG, "$operationName 失败，${delayTime / 1000}秒后进行第${attempt + 1}次重试", error)
          delay(delayTime)
        } else {
          YSBLog.e(TAG, "$operationName 重试${config.retryDelays.size}次后仍然失败", error)
        }
      }
    }

    // After all attempts fail, the last error is passed on and callers receive null.
    lastException?.let { YSBLogSaver.e(TAG, it) }
    return null
  }

  /**
   * 获取反馈RSA公钥
   *
   * @return RSA公钥
   */
  private fun feedbackRsaPublicKey(): String {
    return NativeKeys.getFeedbackRsaPublicKey()
  }

  /**
   * 查找可复用的已上传日志
   *
   * 当请求的时间范围在已上传日志的时间范围内时可复用
   *
   * @param requestedStartTime 请求的实际开始时间戳
   * @param requestedEndTime 请求的实际结束时间戳
   * @return 可复用的已上传日志，如果没有则返回null
   */
  private fun findReusableUploadedLog(requestedStartTime: Long, requestedEndTime: Long): UploadedLogRecord? {
    // A -1 bound means the logger could not determine the range, so reuse is never attempted.
    if (requestedStartTime == -1L || requestedEndTime == -1L) return null

    // Returns the first cached record, in insertion order, whose range fully contains the request.
    return uploadedLogCache.find { uploadedLog ->
      // 检查请求的时间范围是否完全在已上传日志的时间范围内
      requestedStartTime >= uploadedLog.actualStartTime && requestedEndTime <= uploadedLog.actualEndTime
    }
  }

  /**
   * 生成反馈日志上传的加密密钥
   * 
   * 创建包含用户ID和时间戳的JSON字符串，使用RSA公钥加密并转换为Base64格式
   * 
   * @param userId 用户ID
   * @param currentTime 当前时间戳
   * @return 加密后的密钥字符串
   */
  private fun generateFeedbackUploadSecretKey(userId: Long, currentTime: Long): String {
    // The JSON is built with a string template. userId is a Long, so the value is inserted as a
    // bare number.
    val encryptStr = """{"userId": $userId, "timestamp": $currentTime}"""
    return RSAUtils.encryptToBase64(feedbackRsaPublicKey(), encryptStr.toByteArray())
  }

  /**
   * 获取或设置WiFi等待开始时间
   * 
   * 用于实现WiFi等待超时机制，如果还没有设置过等待时间则设置当前时间为起始时间
   * 
   * @return WiFi等待开始时间戳
   */
  private suspend fun getOrSetWifiWaitStartTime(): Long {
    // Without a data store, every call returns the current time, so each wait gets the full
    // timeout.
    if (dataStore == null) {
      YSBLog.w(TAG, "DataStore is null, using current time as wifi wait start time")
      return System.currentTimeMillis()
    }

    // The start time is persisted, so a wait window survives a process restart until
    // clearWifiWaitStartTime removes it.
    val existingStartTime = dataStore!!.getLong(WIFI_WAIT_START_TIME_KEY, -1L)
    return if (existingStartTime != -1L) {
      YSBLog.i(TAG, "Retrieved wifi wait start time: $existingStartTime")
      existingStartTime
    } else {
      val currentTime = System.currentTimeMillis()
      dataStore!!.putLong(WIFI_WAIT_START_TIME_KEY, currentTime)
      YSBLog.i(TAG, "Set wifi wait start time: $currentTime")
      currentTime
    }
  }
  /**
   * 获取任务列表
   * 如果配置了设备ID加密，则获取任务列表之前，使用RSA公钥对设备ID进行加密
   */
  private suspend fun getTaskList(): List<TaskInfo> {
    // The device id is encrypted again for each request with the same public key used for feedback
    // keys.
    val deviceId = if (config.isEncryptDeviceId) {
      RSAUtils.encryptToBase64(feedbackRsaPublicKey(), config.deviceId.toByteArray())
    } else {
      config.deviceId
    }

    if (config.isEncryptDeviceId) {
      YSBLog.i(TAG, "getTaskList() original deviceId: ${config.deviceId}, encrypted deviceId: $deviceId")
    }

    val request = TaskListRequest(
      app = config.appName,
      deviceId = deviceId,
      platform = config.platform,
      secretKey = config.secretKey,
      umengId = config.umengId,
      userId = config.userId,
      isDeviceIdEncrypted = if (config.isEncryptDeviceId) 1 else 0,
    )

    // If every attempt fails, the result is an empty list, and executeUploadTasks returns as if no
    // tasks existed.
    return executeWithRetry(
      operation = { YSBLogApi.getTaskList(request) },
      operationName = "getTaskList",
      onSuccess = { response -> response.taskList },
    ) ?: emptyList()
  }

  /**
   * 处理WiFi等待队列（如果需要）
   * 
   * 当发现有WiFi等待任务且当前没有在处理中时，处理等待队列
   */
  internal suspend fun processWifiWaitingQueueIfNeeded() {
    // The queue and flag are checked without taking uploadMutex. The lock is taken only inside
    // executeWifiWaitingQueue.
    if (wifiWaitingQueue.isNotEmpty()) {
      if (isProcessingWifiQueue) {
        YSBLog.i(TAG, "WiFi waiting queue is already being processed")
      } else {
        isProcessingWifiQueue = true
        try {
          YSBLog.i(TAG, "Starting to process WiFi waiting queue with ${wifiWaitingQueue.size} tasks")
          executeWifiWaitingQueue()
        } finally {
          // The finally block resets the flag even if the drain throws, so later calls can drain
          // again.
          isProcessingWifiQueue = false
        }
      }
    }
  }

  /**
   * 启动WiFi队列异步处理（如果需要）
   * 
   * 在一般任务处理完成后，如果发现有WiFi等待任务且当前没有在处理中，则启动异步处理
   */
  private fun startWifiQueueProcessingIfNeeded() {
    if (wifiWaitingQueue.isNotEmpty() && !isProcessingWifiQueue) {
      // Launches in a new scope that is not tied to any lifecycle. The caller returns without
      // waiting for the drain.
      CoroutineScope(Dispatchers.IO).launch {
        processWifiWaitingQueueIfNeeded()
      }
    }
  }

  /**
   * 上传日志文件
   * 如果配置了设备ID加密，则上传之前，使用RSA公钥对设备ID进行加密
   */
  private suspend fun uploadLogFile(
    appLogStartTime: String,
    appLogEndTime: String,
    appLogUrl: String,
    appTaskId: Int,
    secretKey: String,
    uploadedLogStartTime: String,
    uploadedLogEndTime: String,
    needReport: Boolean = true,
    logFileExists: Boolean = true,
  ) {
    val deviceId = if (config.isEncryptDeviceId) {
      RSAUtils.encryptToBase64(feedbackRsaPublicKey(), config.deviceId.toByteArray())
    } else {
      config.deviceId
    }

    if (config.isEncryptDeviceId) {
      YSBLog.i(TAG, "uploadLogFile() original deviceId: ${config.deviceId}, encrypted deviceId: $deviceId")
    }

    // feedback and logFileValid come from uploadTaskInfo. logUrl is empty when the target log was
    // missing.
    val request = UploadLogFileRequest(
      app = config.appName,
      appLogEndTime = appLogEndTime,
      appLogStartTime = appLogStartTime,
      deviceId = deviceId,
      feedback = needReport,
      logFileValid = logFileExists,
      logUrl = appLogUrl,
      platform = config.platform,
      taskId = appTaskId,
      umengId = config.umengId,
      uploadSecretKey = secretKey,
      uploadedLogEndTime = uploadedLogEndTime,
      uploadedLogStartTime = uploadedLogStartTime,
      userId = config.userId,
      isDeviceIdEncrypted = if (config.isEncryptDeviceId) 1 else 0,
    )

    // The result is ignored. If every retry fails, the task stays unreported even though its file
    // was already uploaded and deleted.
    executeWithRetry(
      operation = { YSBLogApi.uploadLogFile(request) },
      operationName = "uploadLogFile(taskId=$appTaskId)",
      onSuccess = { YSBLog.i(TAG, "uploadLogFile(taskId=$appTaskId) successful") },
    )
  }

  /**
   * 上传任务信息
   *
   * @param task 任务信息
   * @param logData 日志数据
   * @param url 上传后的文件URL
   */
  private suspend fun uploadTaskInfo(task: TaskInfo, logData: LogFileZipData, url: String) {
    // 获取日志的实际时间范围
    val (actualLogStartTime, actualLogEndTime) = logger.getLogFilesTimeRange()
    // These bounds describe all local log files, not the task. A non-positive timestamp becomes an
    // empty string.
    val appLogStartTime = if (actualLogStartTime > 0) TimeUtils.timestampToString(actualLogStartTime) else ""
    val appLogEndTime = if (actualLogEndTime > 0) TimeUtils.timestampToString(actualLogEndTime) else ""

    // 获取上传日志的时间范围
    val uploadedLogStartTime = if (logData.logStartTime != null) TimeUtils.timestampToString(logData.logStartTime!!) else ""
    val uploadedLogEndTime = if (logData.logEndTime != null) TimeUtils.timestampToString(logData.logEndTime!!) else ""

    // 调用uploadLogFile上报任务信息
    uploadLogFile(
      appLogStartTime = appLogStartTime,
      appLogEndTime = appLogEndTime,
      appLogUrl = url,
      appTaskId = task.taskId!!,
      secretKey = task.uploadSecretKey!!,
      uploadedLogStartTime = uploadedLogStartTime,
      uploadedLogEndTime = uploadedLogEndTime,
      needReport = task.taskId == FEEDBACK_TASK_ID,
      logFileExists = logData.isTargetLogFileExist,
    )
  }

  /**
   * 网络不可用时等待网络恢复
   *
   * @param application 应用实例
   */
  private suspend fun waitForNetworkAvailable(application: Application) {
    // The state is checked once. If the network is already available, the method returns without
    // observing the flow.
    if (!NetworkUtils.isNetworkAvailable(application)) {
      YSBLog.i(TAG, "Network unavailable, waiting for network recovery...")

      // 创建网络状态Flow
      val networkStateFlow = NetworkUtils.observeNetworkState(application)
      // 过滤出网络可用状态
      val networkAvailableFlow = networkStateFlow.filter { it }
      // 使用first()一次性接收值并切断Flow
      networkAvailableFlow.first()
      YSBLog.i(TAG, "Network recovered, continuing upload tasks")
    }
  }

  /**
   * 等待WiFi连接或超时
   * 
   * 如果当前没有连接WiFi，则等待WiFi连接或等待超时，超时后使用当前连接继续上传
   */
  private suspend fun waitForWifiOrTimeout() {
    // Without an application the wait is skipped, and queued tasks upload right away.
    val currentApplication = application ?: run {
      YSBLog.w(TAG, "Application is null, cannot check wifi state")
      return
    }

    if (NetworkUtils.isWifiConnected(currentApplication)) {
      YSBLog.i(TAG, "Already connected to WiFi, proceeding with upload")
      return
    }

    YSBLog.i(TAG, "Large file is detected, waiting for WiFi connection...")

    // 获取或设置WiFi等待开始时间
    val waitStartTime = getOrSetWifiWaitStartTime()
    // For example, with a wait that started at 10:00 and a 60-minute timeout, a check at 10:45
    // leaves 15 minutes. A check at 11:05 has elapsed 65 minutes and proceeds at once.
    val elapsed = System.currentTimeMillis() - waitStartTime

    if (elapsed >= config.wifiWaitTimeout) {
      YSBLog.i(TAG, "WiFi wait timeout (${elapsed / 1000 / 60}min), proceeding with current connection")
      clearWifiWaitStartTime()
      return
    }

    // 等待WiFi连接或超时
    val remainingTime = config.wifiWaitTimeout - elapsed
    YSBLog.i(TAG, "Waiting for WiFi, remaining time: ${remainingTime / 1000 / 60}min")

    // withTimeoutOrNull yields null on timeout. first yields true once a reported state is
    // available and WiFi is connected.
    val wifiConnected = withTimeoutOrNull(remainingTime) {
      NetworkUtils.observeNetworkState(currentApplication)
        .first { available -> available && NetworkUtils.isWifiConnected(currentApplication) }
    }
    // Both outcomes clear the stored start time, so the next large file begins a new wait window.
    if (wifiConnected == true) {
      YSBLog.i(TAG, "WiFi connected, proceeding with upload")
      clearWifiWaitStartTime()
    } else {
      YSBLog.i(TAG, "WiFi wait timeout, proceeding with current connection")
      clearWifiWaitStartTime()
    }
  }

  /**
   * 执行上传任务
   */
  suspend fun executeUploadTasks() {
    // The enabled flag is checked before the lock, so a disabled uploader never touches config.
    if (!isEnabled) {
      YSBLog.i(TAG, "executeUploadTasks() returned due to disabled")
      return
    }
    // This is set whenever tasks ran, not only when the queue grew.
    // startWifiQueueProcessingIfNeeded checks the queue again.
    var hasNewWifiTasks = false
    uploadMutex.withLock {
      YSBLog.i(TAG, "executeUploadTasks() called")

      // Because withLock is inline, this return exits the whole function and releases the lock.
      if (config.logFileCloudUploader == null) {
        YSBLog.w(TAG, "logFileUploader is null")
        return
      }

      // 清除WiFi等待队列中可能与即将获取的任务重复的任务
      wifiWaitingQueue.removeAll { waitingTask -> waitingTask.task.taskId != FEEDBACK_TASK_ID }

      // 获取任务列表
      val tasks: List<TaskInfo> = getTaskList()
      if (tasks.isEmpty()) {
        return
      }

      // 有待处理的任务，刷盘
      YSBLog.i(TAG, "flush logs because there are valid tasks")
      // Flushing first lets pending entries reach the log files before archives are built.
      logger.flushLog()
      executeTasksWithNetworkResilience(tasks)
      hasNewWifiTasks = true
    }
    // 一般任务处理完成后，启动WiFi队列异步处理
    if (hasNewWifiTasks) {
      startWifiQueueProcessingIfNeeded()
    }
  }

  /**
   * 初始化配置
   *
   * @param config SDK配置对象
   */
  fun initConfig(config: YSBLogConfig) {
    this.config = config
  }

  /**
   * 初始化数据存储
   *
   * @param dataStore 数据存储实例
   */
  internal suspend fun initDataStore(dataStore: YSBLogDataStore) {
    this.dataStore = dataStore
    // The enabled state persists across restarts and defaults to true when nothing is stored.
    isEnabled = dataStore.getBoolean(UPLOADER_ENABLED_KEY, true)
    YSBLog.i(TAG, "initDataStore() called, isEnabled = $isEnabled")
  }

  /**
   * 设置Application实例
   *
   * @param application 应用实例
   */
  internal fun setApplication(application: Application) {
    this.application = application
  }

  /**
   * 设置是否启用日志上传功能
   *
   * @param enabled 是否启用
   */
  internal suspend fun setEnabled(enabled: Boolean) {
    // The in-memory flag changes even when no data store exists. In that case the value is not
    // persisted.
    this.isEnabled = enabled
    dataStore?.putBoolean(UPLOADER_ENABLED_KEY, enabled)
  }

  /**
   * 设置日志记录器
   * 外部可通过此方法传入自定义的日志实现类
   *
   * @param logger 日志接口实现
   */
  internal fun setLogger(logger: IYSBLog) {
    this.logger = logger
  }

  /**
   * 上传反馈日志
   *
   * @param days 上传从当前时间往前推days天内的日志
   */
  suspend fun uploadFeedbackLogs(days: Int) {
    if (!isEnabled) {
      YSBLog.i(TAG, "uploadFeedbackLogs() returned due to disabled")
      return
    }
    // Zero days would give an empty range, so nothing is done.
    if (days == 0) {
      YSBLog.i(TAG, "uploadFeedbackLogs() returned because days is zero")
      return
    }
    var hasNewWifiTasks = false
    uploadMutex.withLock {
      YSBLog.i(TAG, "uploadFeedbackLogs(days=$days) called")

      if (config.logFileCloudUploader == null) {
        YSBLog.w(TAG, "logFileUploader is null")
        return
      }

      // 计算时间范围
      val now = System.currentTimeMillis()
      // Multiplying by 24L promotes the math to Long to avoid Int overflow. For example, days=7
      // gives 604,800,000 ms.
      val startTime = TimeUtils.timestampToString(now - days * 24L * 60 * 60 * 1000)
      val endTime = TimeUtils.timestampToString(now)

      // 生成元数据
      val currentTime = System.currentTimeMillis()
      // A non-numeric userId is encoded as 0 in the secret key.
      val userId = config.userId.toLongOrNull() ?: 0L
      // Feedback tasks build their own secret key, whereas server tasks carry one issued by the
      // server.
      val secretKey = generateFeedbackUploadSecretKey(userId, currentTime)

      // 创建任务信息 - taskId=0 表示来自填报
      val taskInfos = listOf(TaskInfo(logEndTime = endTime, logStartTime = startTime, taskId = FEEDBACK_TASK_ID, uploadSecretKey = secretKey))

      // 有待处理的任务，刷盘
      logger.flushLog()
      // The single feedback task takes the same path as server tasks, including reuse, WiFi
      // queuing and pausing for the network.
      executeTasksWithNetworkResilience(taskInfos)
      hasNewWifiTasks = true
    }
    // 一般任务处理完成后，启动WiFi队列异步处理
    if (hasNewWifiTasks) {
      startWifiQueueProcessingIfNeeded()
    }
  }
}
