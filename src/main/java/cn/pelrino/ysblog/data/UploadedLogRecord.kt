/*
 * Holds the task id, the returned URL and the actual covered time span of one successful log
 * upload.
 */
package cn.pelrino.ysblog.data

import cn.pelrino.ysblog.utils.TimeUtils

/**
 * 已上传日志记录
 * 用于记录上传成功的日志文件信息
 */
data class UploadedLogRecord(
    /**
     * 上传任务ID
     */
    val taskId: Int,
    
    /**
     * 上传成功返回的URL
     */
    val url: String,
    
    /**
     * 实际包含的日志起始时间
     */
    val actualStartTime: Long,
    
    /**
     * 实际包含的日志结束时间
     */
    val actualEndTime: Long
) {
    override fun toString(): String {
        // Both times print as TimeUtils.timestampToString text rather than as raw Long values.
        return "UploadedLogRecord(taskId=$taskId, url='$url', actualStartTime=${TimeUtils.timestampToString(actualStartTime)}, actualEndTime=${TimeUtils.timestampToString(actualEndTime)})"
    }
}
