/*
 * Thin suspend wrapper that sends one task-list request through NetworkManager and returns its
 * Result as is.
 */
package cn.pelrino.ysblog

import cn.pelrino.ysblog.net.NetworkManager
import cn.pelrino.ysblog.net.model.BaseResponse
import cn.pelrino.ysblog.net.model.TaskListData
import cn.pelrino.ysblog.net.model.TaskListRequest

/**
 * 拉取单个任务列表
 * @param request 任务列表请求
 * @return Result<BaseResponse<TaskListData>>
 */
private suspend fun fetchTaskList(
    request: TaskListRequest
): Result<BaseResponse<TaskListData>> {
    // The Result is passed back untouched, so the caller must handle both success and failure.
    return NetworkManager.getTaskList(request)
}
