/*
 * Holds the task-list reply: whether an upload is wanted and which tasks exist.
 */
package cn.pelrino.ysblog.net.model

import com.google.gson.annotations.SerializedName

/**
 * taskList may be null as well as empty, so callers should handle both.
 */
data class TaskListData(
    @SerializedName("needUpload") val needUpload: Boolean?,
    @SerializedName("taskList") val taskList: List<TaskInfo>?,
)
