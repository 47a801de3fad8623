/*
 * Function object used as an upload-success handler; it only logs the task id and ignores the
 * response body.
 */
package cn.pelrino.ysblog

import cn.pelrino.ysblog.net.model.BaseResponse

/**
 * 日志文件上传成功的 onSuccess 回调
 */
private class UploadLogFileSuccessCallback(val taskId: Int) : (BaseResponse<String>) -> Unit {
    override fun invoke(response: BaseResponse<String>) {
        // 日志文件上传成功
        YSBLog.i("YSBLogUploader", "日志文件上传成功, taskId = $taskId")
    }
}
