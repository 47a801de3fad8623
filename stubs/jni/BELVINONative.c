/*
 * Stand-in for libBELVINONative.so, the vendor's native library that
 * com.belvino.ysbcmnativelibrary.AppNativeHelper loads (System.loadLibrary("BELVINONative")) and whose
 * only native method MainActivity calls first: AppNativeHelper.log(Context). The real library is not
 * here; this one checks nothing and raises no native event: log returns without acting.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_belvino_ysbcmnativelibrary_AppNativeHelper_log(JNIEnv *env, jclass clazz, jobject context) {
}
