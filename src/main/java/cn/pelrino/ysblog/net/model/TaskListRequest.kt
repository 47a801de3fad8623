/*
 * Request body for getTaskList, identifying the app, platform, device and user, plus a flag for
 * how deviceId is sent.
 */
package cn.pelrino.ysblog.net.model

import com.google.gson.annotations.SerializedName

/**
 * The property isDeviceIdEncrypted is sent under the JSON key isDeviceIdEncypted. The annotation's
 * spelling, not the property name, is what the server receives.
 */
data class TaskListRequest(
    @SerializedName("app")
    val app: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("secretKey")
    val secretKey: String,
    @SerializedName("umengId")
    val umengId: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("isDeviceIdEncypted")
    val isDeviceIdEncrypted: Int
)
