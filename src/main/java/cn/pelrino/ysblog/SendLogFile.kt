/*
 * Suspend wrapper that submits a log-file upload request through NetworkManager and hands back its
 * Result.
 */
package cn.pelrino.ysblog

import cn.pelrino.ysblog.net.NetworkManager
import cn.pelrino.ysblog.net.model.BaseResponse
import cn.pelrino.ysblog.net.model.UploadLogFileRequest

/**
 * 发送日志文件上传请求
 * @param request 上传请求
 * @return Result<BaseResponse<String>>
 */
private suspend fun sendLogFile(
    request: UploadLogFileRequest
): Result<BaseResponse<String>> {
    // No retry or logging happens here, so any success handling is left to the caller.
    return NetworkManager.uploadLogFile(request)
}
