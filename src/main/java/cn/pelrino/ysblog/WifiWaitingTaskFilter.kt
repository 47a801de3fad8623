package cn.pelrino.ysblog

/**
 * 过滤出有效的等待任务（taskId != 0）
 */
private val WifiWaitingTaskFilter: (YSBLogUploader.WifiWaitingTask) -> Boolean = {
    it.task.taskId?.let { taskId -> taskId != 0 } ?: true
}
