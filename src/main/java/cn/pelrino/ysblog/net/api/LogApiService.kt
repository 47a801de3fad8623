/*
 * Declares the Retrofit API for remote log collection: a status call, a task-list call and an
 * upload call. Each one POSTs its request object as the body and returns the raw HTTP response
 * around a BaseResponse envelope.
 */
package cn.pelrino.ysblog.net.api

import cn.pelrino.ysblog.net.model.BaseResponse
import cn.pelrino.ysblog.net.model.SysStatusData
import cn.pelrino.ysblog.net.model.SysStatusRequest
import cn.pelrino.ysblog.net.model.TaskListData
import cn.pelrino.ysblog.net.model.TaskListRequest
import cn.pelrino.ysblog.net.model.UploadLogFileRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * These methods return Response rather than the bare body, so an HTTP error status does not throw.
 * Callers must check the HTTP status first and then BaseResponse.isSuccess.
 */
interface LogApiService {
    /**
     * 获取系统状态
    */
    @POST("getSysStatus")
    suspend fun getSysStatus(@Body request: SysStatusRequest): Response<BaseResponse<SysStatusData>>

    /**
     * 获取日志上报任务列表
     */
    @POST("getTaskList")
    suspend fun getTaskList(@Body request: TaskListRequest) : Response<BaseResponse<TaskListData>>

    /**
     * 上传日志到服务器
     */
    @POST("uploadLogFile")
    suspend fun uploadLogFile(@Body request: UploadLogFileRequest) : Response<BaseResponse<String>>
}
