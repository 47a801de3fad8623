/*
 * Exposes two JNI functions that return key strings, and loads the native library when the object
 * initializes.
 */
package cn.pelrino.ysblog.crypto

/**
 * 从 .so 中读取密钥。
 */
object NativeKeys {
    @JvmStatic
    external fun getSecretKey(): String

    @JvmStatic
    external fun getFeedbackRsaPublicKey(): String

    init {
        try {
            System.loadLibrary("ysbkeys")
        } catch (e: Throwable) {
        }
    }
}
