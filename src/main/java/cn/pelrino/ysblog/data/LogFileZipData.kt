package cn.pelrino.ysblog.data

import java.io.File

/**
 * 表示上传日志压缩文件及其时间范围。
 * @param zipFile 压缩包
 * @param logStartTime 日志起始时间
 * @param logEndTime   日志结束时间
 * @param isTargetLogFileExist 当前筛选出来的需要压缩的目标日志是否是有效日志
 */
data class LogFileZipData(
    val zipFile: File?,
    val logStartTime: Long?,
    val logEndTime: Long?,
    val isTargetLogFileExist: Boolean
)
