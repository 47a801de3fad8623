package cn.pelrino.ysbfileuploader.api

import android.util.Log
import cn.pelrino.ysbfileuploader.model.CloudUploadInfoOutModel
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 上传信息接口的网络配置，使用前由应用以其域名调用 [init]
 */
object NetworkConfig {

    @Volatile
    private var retrofit: Retrofit? = null

    /**
     * @param domain 接口域名，以 "/" 结尾，如 "https://host/"
     * @param isDebug 是否打印请求日志
     */
    fun init(domain: String, isDebug: Boolean) {
        val builder = OkHttpClient.Builder()
        if (isDebug) {
            val loggingInterceptor = HttpLoggingInterceptor { message -> Log.d("FileUploaderNetwork", message) }
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            builder.addInterceptor(loggingInterceptor)
        }
        // 只解析接口字段：模型中的本地字段（application、uploadParam 等）不参与 JSON
        val gson = GsonBuilder()
            .setExclusionStrategies(object : ExclusionStrategy {
                override fun shouldSkipField(f: FieldAttributes) =
                    f.declaringClass == CloudUploadInfoOutModel::class.java && f.getAnnotation(SerializedName::class.java) == null

                override fun shouldSkipClass(clazz: Class<*>?) = false
            })
            .create()
        retrofit = Retrofit.Builder()
            .baseUrl(domain)
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    internal fun retrofit(): Retrofit =
        retrofit ?: throw IllegalStateException("NetworkConfig.init() has not been called")
}
