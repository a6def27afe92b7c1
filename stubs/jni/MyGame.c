/*
 * Stand-in for the C++ game (libMyGame) behind Game's native methods: each call writes its name
 * and argument to the Android log (tag MyGame) through JNI, e.g. "notifyItemBought 5".
 */
#include <jni.h>
#include <stdio.h>

static void logCall(JNIEnv *env, const char *name, const char *arg)
{
    char line[256];
    snprintf(line, sizeof line, "%s %s", name, arg);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "MyGame"), (*env)->NewStringUTF(env, line));
}

static void logIntCall(JNIEnv *env, const char *name, jint value)
{
    char arg[16];
    snprintf(arg, sizeof arg, "%d", (int) value);
    logCall(env, name, arg);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_notifyItemBought(JNIEnv *env, jclass cls, jint index)
{
    logIntCall(env, "notifyItemBought", index);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_notifyOfferwallCoinsGot(JNIEnv *env, jclass cls, jint coins)
{
    logIntCall(env, "notifyOfferwallCoinsGot", coins);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_sendVideoWatched(JNIEnv *env, jclass cls, jstring placement)
{
    const char *chars = (*env)->GetStringUTFChars(env, placement, NULL);
    logCall(env, "sendVideoWatched", chars);
    (*env)->ReleaseStringUTFChars(env, placement, chars);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_sendVideoStatus(JNIEnv *env, jclass cls, jint status)
{
    logIntCall(env, "sendVideoStatus", status);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_sendOfferwallStatus(JNIEnv *env, jclass cls, jint status)
{
    logIntCall(env, "sendOfferwallStatus", status);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_notifyShowOurBigAd(JNIEnv *env, jclass cls, jint id)
{
    logIntCall(env, "notifyShowOurBigAd", id);
}
