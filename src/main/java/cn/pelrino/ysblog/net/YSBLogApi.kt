package cn.pelrino.ysblog.net

import cn.pelrino.ysblog.net.model.TaskListData
import cn.pelrino.ysblog.net.model.TaskListRequest
import cn.pelrino.ysblog.net.model.UploadLogFileRequest

/**
 * 日志上传流程使用的接口：在 [NetworkManager] 之上取出业务数据
 */
internal object YSBLogApi {

    /** 获取日志上报任务列表，响应无 data 时视为没有任务 */
    suspend fun getTaskList(request: TaskListRequest): Result<TaskListData> =
        NetworkManager.getTaskList(request).map { it.data ?: TaskListData(needUpload = false, taskList = null) }

    /** 上报已上传的日志文件信息 */
    suspend fun uploadLogFile(request: UploadLogFileRequest): Result<String?> =
        NetworkManager.uploadLogFile(request).map { it.data }
}
