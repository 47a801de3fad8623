/*
 * Turns a task-list response into the tasks to upload, and yields an empty list whenever the
 * server gives no work.
 */
package cn.pelrino.ysblog

import cn.pelrino.ysblog.net.model.BaseResponse
import cn.pelrino.ysblog.net.model.TaskInfo
import cn.pelrino.ysblog.net.model.TaskListData

/**
 * 从 BaseResponse 中提取任务列表
 * 如果 needUpload 为 true 且 taskList 非空，返回任务列表，否则返回空列表
 */
private val TaskListExtractor: (BaseResponse<TaskListData>) -> List<TaskInfo> = { response ->
    response.data?.let { taskListData ->
        if (taskListData.needUpload == true && !taskListData.taskList.isNullOrEmpty()) {
            // The isNullOrEmpty check above ensures the list is non-null, so !! cannot throw here.
            taskListData.taskList!!
        } else {
            // For example, needUpload null or false, or an empty taskList, ends here with no
            // tasks.
            emptyList()
        }
    } ?: emptyList()
}
