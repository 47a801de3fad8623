/*
 * Gson request body sending the upload category and user token, the latter under "usertoken".
 */
package cn.pelrino.ysbfileuploader.model

import com.google.gson.annotations.SerializedName

data class CloudUploadInfoRequest(
    @SerializedName("category") val category: String,
    @SerializedName("usertoken") val userToken: String
)
