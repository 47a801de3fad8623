/*
 * Holds the server's switches for saving and uploading logs and a day count for feedback uploads.
 */
package cn.pelrino.ysblog.net.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON reaches callers as null.
 */
data class SysStatusData(
    @SerializedName("enableSave") val enableSave: Boolean?,
    @SerializedName("enableUpload") val enableUpload: Boolean?,
    @SerializedName("feedbackUploadLogDays") val feedbackUploadLogDays: Int?,
)
