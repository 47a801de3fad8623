/*
 * Request body for getSysStatus, identifying the app and platform with a secret key.
 */
package cn.pelrino.ysblog.net.model

import com.google.gson.annotations.SerializedName

/**
 * Each property is written under the JSON key named in its annotation.
 */
data class SysStatusRequest(
    @SerializedName("app")
    val app: String,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("secretKey")
    val secretKey: String
)
