/*
 * Holds the fields of a log-upload request as an immutable data class, which Gson writes to or
 * reads from JSON under the annotated key names.
 */
package cn.pelrino.ysblog.net.model

import com.google.gson.annotations.SerializedName

data class UploadLogFileRequest(
    @SerializedName("app") val app : String,
    @SerializedName("appLogEndTime") val appLogEndTime : String,
    @SerializedName("appLogStartTime") val appLogStartTime: String,
    @SerializedName("deviceId") val deviceId : String,
    @SerializedName("feedback") val feedback : Boolean,
    @SerializedName("logFileValid") val logFileValid : Boolean ,
    @SerializedName("logUrl") val logUrl : String ,
    @SerializedName("platform") val platform : String ,
    @SerializedName("taskId") val taskId : Int ,
    @SerializedName("umengId") val umengId : String,
    @SerializedName("uploadSecretKey") val uploadSecretKey : String,
    @SerializedName("uploadedLogEndTime") val uploadedLogEndTime : String,
    @SerializedName("uploadedLogStartTime") val uploadedLogStartTime : String,
    @SerializedName("userId") val userId : String,
    @SerializedName("isDeviceIdEncypted") val isDeviceIdEncrypted : Int
)
