/*
 * Holds the cloud upload settings parsed from a response, for either Qiniu or Tencent, plus client
 * fields filled in afterwards. url builds the object's public address by joining domain with a key
 * made from path, uuidName and an extension. For Tencent that key is computed once and cached. Set
 * uuidName, uploadType and the extension fields before the first url or key read, or the cached
 * key keeps the stale values.
 */
package cn.pelrino.ysbfileuploader.model

import android.app.Application
import com.google.gson.annotations.SerializedName

/**
 * 云上传返回信息
 *
 * @property uploadCloudType   [UPLOAD_CLOUD_TYPE_QINIU] or [UPLOAD_CLOUD_TYPE_TENCENT]
 * @property domain            访问链接的前缀
 */
data class CloudUploadInfoOutModel(
    @SerializedName("uploadCloudType") val uploadCloudType: Int = 0,
    @SerializedName("domain") val domain: String? = null,
    @SerializedName("path") val path: String? = null,
    @SerializedName("bucket") val bucket: String? = null,
    @SerializedName("region") val region: String? = null,
    @SerializedName("uploadToken") val uploadToken: String? = null,

    @SerializedName("tencentCredential") val tencentCredential: TencentCredentialModel? = null,

    var application: Application? = null,

    var uuidName: String? = null,

    var category: String? = null,
    var uploadType: Int = UPLOAD_TYPE_BASE64,

    var isCloudFileKeepExtension: Boolean = false, // 是否保留原始文件类型
    var fileExtension: String? = null, // 上传文件的后缀名

    var uploadParam: FileUploadParam? = null,

    private var tencentAccessKey: String? = null // 缓存的腾讯云对象 key, 首次获取时生成
) {
    /**
     * Same string as url.
     */
    fun getDbUrl(): String = url

    /**
     * 0 qiniu
     * 1 tencent
     */
    val url: String
        get() = when (uploadCloudType) {
            // Missing parts become empty. For example, domain "D/", path "P/", uuidName "U" and a
            // base64 upload give "D/P/U.jpg".
            UPLOAD_CLOUD_TYPE_QINIU -> "${domain ?: ""}${path ?: ""}${uuidName ?: ""}$cloudFileExtension"
            // Unlike Qiniu, the key also carries the credential's uploadUniqueFlag.
            UPLOAD_CLOUD_TYPE_TENCENT -> "${domain ?: ""}${getTencentAccessKey()}"
            else -> ""
        }

    /**
     * cloudUrl 中文件的后缀名
     * 需要拼接在 uuidName 后
     */
    private val cloudFileExtension
        get(): String = when {
            // Base64 data always gets .jpg, ignoring the keep-extension flag.
            uploadType == UPLOAD_TYPE_BASE64 -> IMAGE_TYPE
            // fileExtension is appended verbatim, with no dot added.
            isCloudFileKeepExtension -> fileExtension ?: ""
            else -> ""
        }

    fun getTencentAccessKey(): String {
        // The key is built only once, so later field changes don't affect it until the cache is
        // reset.
        if (tencentAccessKey == null) {
            val uploadUniqueFlag = tencentCredential?.uploadUniqueFlag ?: ""

            tencentAccessKey = "${path ?: ""}${uuidName ?: ""}$uploadUniqueFlag$cloudFileExtension"
        }

        return tencentAccessKey ?: ""
    }

    /**
     * Passing null clears the cache, so the next read rebuilds the key.
     */
    fun setTencentAccessKey(accessKey: String?) {
        tencentAccessKey = accessKey
    }

    /**
     * Temporary Tencent credential. Within this class only uploadUniqueFlag is read.
     */
    data class TencentCredentialModel(
        @SerializedName("expiredTime") val expiredTime: Long = 0,
        @SerializedName("secretId") val secretId: String? = null,
        @SerializedName("secretKey") val secretKey: String? = null,
        @SerializedName("sessionToken") val sessionToken: String? = null,
        @SerializedName("startTime") val startTime: Long = 0,
        @SerializedName("token") val token: String? = null,
        @SerializedName("uploadUniqueFlag") val uploadUniqueFlag: String? = null
    )

    companion object {
        const val UPLOAD_CLOUD_TYPE_QINIU = 0
        const val UPLOAD_CLOUD_TYPE_TENCENT = 1

        /**
         * Chooses the .jpg suffix in cloudFileExtension.
         */
        const val UPLOAD_TYPE_BASE64 = 1 // 上传上来的数据使用base64传输
        const val UPLOAD_TYPE_PATH = 2 // 上传上来的数据使用本地路径

        // base64图片后缀
        const val IMAGE_TYPE = ".jpg"
        const val VIDEO_TYPE = ".mp4"
    }
}
