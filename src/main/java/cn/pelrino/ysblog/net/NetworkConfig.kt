package cn.pelrino.ysblog.net

import cn.pelrino.ysblog.YSBLog
import cn.pelrino.ysblog.net.api.LogApiService
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkConfig {
    private var isDevEnvironment: Boolean = false

    private const val RELEASE_ENVIRONMENT_BASE_URL = "https://clientlog.vendor.example/app-log-upload/api/"
    private const val DEV_ENVIRONMENT_BASE_URL = "https://testclientlog.vendor-dev.example/app-log-upload/api/"

    /**
     * Setting (system property): when set, the log server's base URL in place of both URLs above,
     * e.g. "http://127.0.0.1:8099/" for a replacement server. Read once, like isDevEnvironment.
     */
    private const val BASE_URL_SETTING = "ysblog.baseUrl"

    /**
     * All three timeouts are in seconds, so each is 30 s.
     */
    private const val CONNECT_TIMEOUT = 30L
    private const val READ_TIMEOUT = 30L
    private const val WRITE_TIMEOUT = 30L

    /**
     * Only takes effect if called before retrofit or logApiService is first used, because the base
     * URL is read once when retrofit is built.
     */
    fun setDevEnvironment(isDevEnvironment: Boolean) {
        NetworkConfig.isDevEnvironment = isDevEnvironment
    }

    fun isDevEnvironment(): Boolean {
        return isDevEnvironment
    }

    //全局 Gson 实例（宽松解析模式）
    internal val gson: Gson by lazy {
        GsonBuilder()
            .setLenient()
            .create()
    }

    internal val okHttpClient: OkHttpClient by lazy {

        val builder = OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)

        val loggingInterceptor = HttpLoggingInterceptor(
            object : HttpLoggingInterceptor.Logger {
                override fun log(message: String) {
                    YSBLog.i("YSBLogNetwork", message)
                }
            }
        )
        // In the dev environment, BODY logs headers and full bodies of every request and response
        // under the tag YSBLogNetwork; otherwise nothing is logged.
        loggingInterceptor.level =
            if (isDevEnvironment) HttpLoggingInterceptor.Level.BODY
            else HttpLoggingInterceptor.Level.NONE
        builder.addInterceptor(loggingInterceptor)

        builder.build()

    }

    /**
     * The base URL is fixed at first access; later changes to isDevEnvironment do not switch it.
     */
    internal val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(
                System.getProperty(BASE_URL_SETTING) ?:
                if (isDevEnvironment) DEV_ENVIRONMENT_BASE_URL
                else RELEASE_ENVIRONMENT_BASE_URL
            )
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    val logApiService: LogApiService by lazy { retrofit.create(LogApiService::class.java) }
}
