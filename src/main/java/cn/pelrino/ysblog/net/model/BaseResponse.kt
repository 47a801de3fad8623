/*
 * Defines the code/data/message envelope shared by every API reply. Success is judged only by the
 * code string.
 */
package cn.pelrino.ysblog.net.model

import com.google.gson.annotations.SerializedName

private const val SUCCESS_CODE = "40001"

open class BaseResponse<T>(
    @SerializedName("code")
    val code: String?,
    @SerializedName("data")
    val data: T?,
    @SerializedName("message")
    val message: String?,
) {
    /**
     * A null code or any other string counts as failure, even if data is present.
     */
    val isSuccess: Boolean
        get() = code == SUCCESS_CODE
}
