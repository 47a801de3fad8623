package cn.pelrino.ysbfileuploader

/**
 * 读取到的文件续传信息，无记录时各项为 null
 */
internal data class FileResumeInfo(
    val uploadId: String?,
    val accessKey: String?,
    val timestamp: Long?
)
