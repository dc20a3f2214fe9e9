/*
 * Stand-in for the Cocos2d-x engine's native library (libcocos2dcpp): the shell's native methods
 * resolve here, and each call is handed to org.cocos2dx.lib.Cocos2dxEngine, which records it.
 */
#include <jni.h>

static void emit(JNIEnv *env, const char *name, int n, jobject *args) {
    jclass object = (*env)->FindClass(env, "java/lang/Object");
    jobjectArray array = (*env)->NewObjectArray(env, n, object, NULL);
    for (int i = 0; i < n; i++) (*env)->SetObjectArrayElement(env, array, i, args[i]);
    jclass engine = (*env)->FindClass(env, "org/cocos2dx/lib/Cocos2dxEngine");
    jmethodID onNative = (*env)->GetStaticMethodID(env, engine, "onNative",
                                                   "(Ljava/lang/String;[Ljava/lang/Object;)V");
    (*env)->CallStaticVoidMethod(env, engine, onNative, (*env)->NewStringUTF(env, name), array);
}

static jobject box(JNIEnv *env, jint value) {
    jclass integer = (*env)->FindClass(env, "java/lang/Integer");
    jmethodID valueOf = (*env)->GetStaticMethodID(env, integer, "valueOf", "(I)Ljava/lang/Integer;");
    return (*env)->CallStaticObjectMethod(env, integer, valueOf, value);
}

/* com.teltano.iap.GooglePayV2 */
JNIEXPORT void JNICALL Java_com_teltano_iap_GooglePayV2_verifyPurchaseToken(JNIEnv *env, jclass c, jstring id, jstring token) {
    jobject a[] = {id, token};
    emit(env, "verifyPurchaseToken", 2, a);
}

JNIEXPORT void JNICALL Java_com_teltano_iap_GooglePayV2_notifyRestoreFinished(JNIEnv *env, jclass c) {
    emit(env, "notifyRestoreFinished", 0, NULL);
}

JNIEXPORT void JNICALL Java_com_teltano_iap_GooglePayV2_uploadSubscribeToken(JNIEnv *env, jclass c, jstring id, jstring token) {
    jobject a[] = {id, token};
    emit(env, "uploadSubscribeToken", 2, a);
}

JNIEXPORT void JNICALL Java_com_teltano_iap_GooglePayV2_notifyPurchaseResult(JNIEnv *env, jclass c, jstring id, jint category, jstring detail, jstring transactionId) {
    jobject a[] = {id, box(env, category), detail, transactionId};
    emit(env, "notifyPurchaseResult", 4, a);
}

/* com.teltano.pgs.GoogleGameService */
JNIEXPORT void JNICALL Java_com_teltano_pgs_GoogleGameService_onGameDataLoadFail(JNIEnv *env, jclass c, jint code) {
    jobject a[] = {box(env, code)};
    emit(env, "onGameDataLoadFail", 1, a);
}

JNIEXPORT void JNICALL Java_com_teltano_pgs_GoogleGameService_onGameDataLoadSucc(JNIEnv *env, jclass c, jint progress, jbyteArray data) {
    jobject a[] = {box(env, progress), data};
    emit(env, "onGameDataLoadSucc", 2, a);
}

/* com.teltano.sugar.Sugar */
JNIEXPORT void JNICALL Java_com_teltano_sugar_Sugar_reportSNEvent(JNIEnv *env, jclass c, jstring name) {
    jobject a[] = {name};
    emit(env, "reportSNEvent", 1, a);
}

JNIEXPORT void JNICALL Java_com_teltano_sugar_Sugar_reportSNEventWithParams(JNIEnv *env, jclass c, jstring name, jstring params) {
    jobject a[] = {name, params};
    emit(env, "reportSNEventWithParams", 2, a);
}

JNIEXPORT void JNICALL Java_com_teltano_sugar_Sugar_onAdEvent(JNIEnv *env, jclass c, jstring event, jint value) {
    jobject a[] = {event, box(env, value)};
    emit(env, "onAdEvent", 2, a);
}

JNIEXPORT void JNICALL Java_com_teltano_sugar_Sugar_onIntent(JNIEnv *env, jclass c, jstring data) {
    jobject a[] = {data};
    emit(env, "onIntent", 1, a);
}
