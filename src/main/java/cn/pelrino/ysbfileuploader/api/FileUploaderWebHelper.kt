package cn.pelrino.ysbfileuploader.api

import cn.pelrino.ysbfileuploader.model.BaseResponse
import cn.pelrino.ysbfileuploader.model.CloudUploadInfoOutModel
import cn.pelrino.ysbfileuploader.model.CloudUploadInfoRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 文件上传相关接口
 */
class FileUploaderWebHelper private constructor() {

    internal interface Api {
        @POST("file-service/api/getCloudUploadInfo")
        suspend fun getCloudUploadInfo(@Body request: CloudUploadInfoRequest): Response<BaseResponse<CloudUploadInfoOutModel?>>
    }

    companion object {
        @Volatile
        private var instance: FileUploaderWebHelper? = null

        @JvmStatic
        fun getInstance(): FileUploaderWebHelper =
            instance ?: synchronized(this) { instance ?: FileUploaderWebHelper().also { instance = it } }
    }

    /**
     * 获取云上传信息（上传到哪个云、存储桶、凭证等）
     * @param category 上传分类
     * @param userToken 用户登录 token
     */
    suspend fun getCloudUploadInfo(category: String, userToken: String): Result<CloudUploadInfoOutModel> =
        withContext(Dispatchers.IO) {
            try {
                val response = NetworkConfig.retrofit().create(Api::class.java)
                    .getCloudUploadInfo(CloudUploadInfoRequest(category, userToken))
                val body = response.body()
                val data = body?.data
                when {
                    !response.isSuccessful -> Result.failure(Exception("网络请求失败: ${response.code()} ${response.message()}"))
                    body == null || !body.isSuccess() -> Result.failure(Exception("获取上传信息失败: code = ${body?.code}, msg = ${body?.message}"))
                    data == null -> Result.failure(Exception("上传信息为空"))
                    else -> Result.success(data)
                }
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
}
