/*
 * Describes one upload task from the task list: its log time window, an id and an upload key.
 */
package cn.pelrino.ysblog.net.model

import com.google.gson.annotations.SerializedName

/**
 * The time bounds are var and can be reassigned after parsing; all fields may be null.
 */
data class TaskInfo(
    @SerializedName("logEndTime") var logEndTime: String?,
    @SerializedName("logStartTime") var logStartTime: String?,
    @SerializedName("taskId") val taskId: Int?,
    @SerializedName("uploadSecretKey") val uploadSecretKey: String?,
)
