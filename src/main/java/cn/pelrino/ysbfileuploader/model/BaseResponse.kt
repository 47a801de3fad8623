/*
 * Generic Gson-mapped response envelope carrying a string code, a typed payload and a message.
 */
package cn.pelrino.ysbfileuploader.model

import com.google.gson.annotations.SerializedName

open class BaseResponse<T>(
    @SerializedName("code") val code: String?,
    @SerializedName("data") val data: T,
    @SerializedName("message") val message: String?
) {
    /**
     * The constant is compared first, so a null code just returns false.
     */
    fun isSuccess() = SUCCESS_CODE == code
}

private const val SUCCESS_CODE = "40001"
