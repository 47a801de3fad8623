/*
 * Stand-in for libysbkeys.so, the native key library that cn.pelrino.ysblog.crypto.NativeKeys loads
 * (System.loadLibrary("ysbkeys")). The real library's keys are not here and nothing is decoded: each
 * key is read at run time from a setting made for the run, first the system property, then the
 * environment variable; unset gives "". The log-server replacement (stubs.logserver.LogServer) reads
 * the same settings.
 *   getSecretKey()             ysblog.secretKey             / YSBLOG_SECRET_KEY
 *   getFeedbackRsaPublicKey()  ysblog.feedbackRsaPublicKey  / YSBLOG_PUBLIC_KEY  (Base64 X.509 RSA public key)
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *property, const char *variable) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, (*env)->NewStringUTF(env, property));
    if (value != NULL) {
        return value;
    }
    const char *fromEnv = getenv(variable);
    return (*env)->NewStringUTF(env, fromEnv != NULL ? fromEnv : "");
}

JNIEXPORT jstring JNICALL Java_cn_pelrino_ysblog_crypto_NativeKeys_getSecretKey(JNIEnv *env, jclass clazz) {
    return setting(env, "ysblog.secretKey", "YSBLOG_SECRET_KEY");
}

JNIEXPORT jstring JNICALL Java_cn_pelrino_ysblog_crypto_NativeKeys_getFeedbackRsaPublicKey(JNIEnv *env, jclass clazz) {
    return setting(env, "ysblog.feedbackRsaPublicKey", "YSBLOG_PUBLIC_KEY");
}
