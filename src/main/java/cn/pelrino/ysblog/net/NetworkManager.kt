/*
 * Runs calls on NetworkConfig.logApiService on the IO dispatcher and turns each outcome into a
 * Kotlin Result. Each public method builds or takes a request and passes a lambda to the shared
 * request helper. The helper decides success or failure from the HTTP status, the presence of a
 * body and the body's isSuccess flag.
 */
package cn.pelrino.ysblog.net

import cn.pelrino.ysblog.net.model.BaseResponse
import cn.pelrino.ysblog.net.model.SysStatusData
import cn.pelrino.ysblog.net.model.SysStatusRequest
import cn.pelrino.ysblog.net.model.TaskListData
import cn.pelrino.ysblog.net.model.TaskListRequest
import cn.pelrino.ysblog.net.model.UploadLogFileRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

object NetworkManager {

    // 系统状态接口
    suspend fun getSysStatus(
        app: String,
        platform: String,
        secretKey: String
    ): Result<BaseResponse<SysStatusData>> {
        // Packs the three arguments into one request object, in the order app, platform,
        // secretKey.
        val sysStatusRequest = SysStatusRequest(app, platform, secretKey)
        return request { NetworkConfig.logApiService.getSysStatus(sysStatusRequest) }
    }

    // 任务列表接口
    suspend fun getTaskList(taskListRequest: TaskListRequest): Result<BaseResponse<TaskListData>> {
        return request { NetworkConfig.logApiService.getTaskList(taskListRequest) }
    }


    // 文件上传
    suspend fun uploadLogFile(uploadRequest: UploadLogFileRequest): Result<BaseResponse<String>> {
        return request { NetworkConfig.logApiService.uploadLogFile(uploadRequest) }
    }

    /***********************************************私有函数********************************************************************/
    private suspend  fun <T> request(requestIml: suspend () -> Response<BaseResponse<T>>) : Result<BaseResponse<T>> {
        // The lambda is invoked here, so the call runs on Dispatchers.IO rather than on the
        // caller's dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                val response = requestIml()
                // Checks go in order: HTTP status, then null body, then the business flag. For
                // example, an HTTP 200 whose body has isSuccess false becomes a failure carrying
                // that body's code and message.
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        if (body.isSuccess) {
                            Result.success(body)
                        } else {
                            Result.failure(Exception("业务逻辑失败: code = ${body.code}, msg = ${body.message}"))
                        }
                    } else {
                        Result.failure(Exception("响应体为空"))
                    }
                } else {
                    Result.failure(Exception("网络请求失败: ${response.code()} ${response.message()}"))
                }
            } catch (e: Exception) {
                // Exceptions thrown by the call come back as failures instead of propagating to
                // the caller.
                Result.failure(e)
            }
        }
    }
}
