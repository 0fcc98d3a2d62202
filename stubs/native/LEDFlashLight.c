/*
 * Stand-in for the app's native library LEDFlashLight, whose real strings are hidden and are not
 * reproduced here. GetName answers the package of the Constants class that calls it; the ad unit
 * names are placeholders for the ad stand-in; the maker's link is a placeholder on this machine.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_minobex_trueflashlight_Constants_GetName(JNIEnv *env, jclass constants)
{
    jclass classClass = (*env)->GetObjectClass(env, constants);
    jmethodID getPackageName = (*env)->GetMethodID(env, classClass, "getPackageName", "()Ljava/lang/String;");
    return (jstring) (*env)->CallObjectMethod(env, constants, getPackageName);
}

JNIEXPORT jstring JNICALL Java_com_minobex_trueflashlight_Constants_GetADID(JNIEnv *env, jclass constants)
{
    return (*env)->NewStringUTF(env, "banner-unit");
}

JNIEXPORT jstring JNICALL Java_com_minobex_trueflashlight_Constants_GetADIDFULL(JNIEnv *env, jclass constants)
{
    return (*env)->NewStringUTF(env, "interstitial-unit");
}

JNIEXPORT jstring JNICALL Java_com_minobex_trueflashlight_Constants_GetHOLIESTAR(JNIEnv *env, jclass constants)
{
    return (*env)->NewStringUTF(env, "http://localhost/");
}
