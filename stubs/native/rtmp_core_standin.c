/*
 * Stand-in for the native RTMP cores of com.live.bql (libRtmpPushCore.so): the play core
 * (PlayCoreNative, PlayDecoderNative, PlayRenderNatvie) and the push core (LiveCoreNative).
 * No stream is fetched, decoded, drawn or sent. Starting reports the session states the Java side
 * waits for, from a thread of its own as the real core does:
 *   play: Starting, Started, Playing;  push: Starting, Started.
 * Stopping a running session reports Ended on the caller's thread.
 * States are passed as ordinals of the Java enum VCSessionState, looked up by constant name, to
 * RtmpStateCallBack(int) of the JNI class (an instance method, or else a static one).
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <unistd.h>

#define STEP_US 50000

enum { STARTING, STARTED, PLAYING, ENDED, NSTATES };

static const char *state_names[NSTATES] = {
    "VCSessionStateStarting", "VCSessionStateStarted", "VCSessionStatePlaying", "VCSessionStateEnded"
};
/* Ordinals in PlayCoreNative.VCSessionState, used when a constant can't be looked up. */
static const int default_ordinals[NSTATES] = { 2, 3, 8, 4 };

struct core {
    const char *enum_class;
    jclass cls;
    jmethodID ctor;
    jmethodID callback;
    int callback_static;
    int ordinals[NSTATES];
    volatile int session;
    int running;
};

static struct core play_core = { "com/live/bql/rtmpplaycore/jni/PlayCoreNative$VCSessionState" };
static struct core push_core = { "com/live/bql/rtmplivecore/jni/LiveCoreNative$VCSessionState" };
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static JavaVM *jvm;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    jvm = vm;
    return JNI_VERSION_1_6;
}

/* Looks up the class, callback and state ordinals once, on the Java thread of the first call. */
static int bind_core(JNIEnv *env, struct core *c, jclass cls)
{
    if (c->cls != NULL)
        return 1;
    c->callback = (*env)->GetMethodID(env, cls, "RtmpStateCallBack", "(I)V");
    c->callback_static = 0;
    if (c->callback == NULL) {
        (*env)->ExceptionClear(env);
        c->callback = (*env)->GetStaticMethodID(env, cls, "RtmpStateCallBack", "(I)V");
        c->callback_static = 1;
    }
    if (c->callback == NULL) {
        (*env)->ExceptionClear(env);
        return 0;
    }
    if (!c->callback_static) {
        c->ctor = (*env)->GetMethodID(env, cls, "<init>", "()V");
        if (c->ctor == NULL) {
            (*env)->ExceptionClear(env);
            return 0;
        }
    }
    jclass enum_cls = (*env)->FindClass(env, c->enum_class);
    jmethodID ordinal = NULL;
    if (enum_cls == NULL)
        (*env)->ExceptionClear(env);
    else
        ordinal = (*env)->GetMethodID(env, enum_cls, "ordinal", "()I");
    char sig[256];
    snprintf(sig, sizeof sig, "L%s;", c->enum_class);
    for (int i = 0; i < NSTATES; i++) {
        c->ordinals[i] = default_ordinals[i];
        if (ordinal == NULL)
            continue;
        jfieldID f = (*env)->GetStaticFieldID(env, enum_cls, state_names[i], sig);
        if (f == NULL) {
            (*env)->ExceptionClear(env);
            continue;
        }
        jobject value = (*env)->GetStaticObjectField(env, enum_cls, f);
        c->ordinals[i] = (*env)->CallIntMethod(env, value, ordinal);
        (*env)->DeleteLocalRef(env, value);
    }
    c->cls = (*env)->NewGlobalRef(env, cls);
    return 1;
}

static void report(JNIEnv *env, struct core *c, int state)
{
    jint ordinal = c->ordinals[state];
    if (c->callback_static) {
        (*env)->CallStaticVoidMethod(env, c->cls, c->callback, ordinal);
    } else {
        jobject receiver = (*env)->NewObject(env, c->cls, c->ctor);
        if (receiver != NULL) {
            (*env)->CallVoidMethod(env, receiver, c->callback, ordinal);
            (*env)->DeleteLocalRef(env, receiver);
        }
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

struct run {
    struct core *core;
    int session;
    int states[NSTATES];
    int count;
};

/* Reports the states one step apart until done or until the session is stopped or restarted. */
static void *run_session(void *arg)
{
    struct run *r = arg;
    JNIEnv *env;
    if ((*jvm)->AttachCurrentThread(jvm, (void **) &env, NULL) == JNI_OK) {
        for (int i = 0; i < r->count; i++) {
            usleep(STEP_US);
            pthread_mutex_lock(&lock);
            int current = r->core->session == r->session;
            pthread_mutex_unlock(&lock);
            if (!current)
                break;
            report(env, r->core, r->states[i]);
        }
        (*jvm)->DetachCurrentThread(jvm);
    }
    free(r);
    return NULL;
}

static jint start_session(JNIEnv *env, jclass cls, struct core *c, int with_playing)
{
    if (!bind_core(env, c, cls))
        return -1;
    struct run *r = malloc(sizeof *r);
    if (r == NULL)
        return -1;
    pthread_mutex_lock(&lock);
    r->core = c;
    r->session = ++c->session;
    c->running = 1;
    pthread_mutex_unlock(&lock);
    r->count = 0;
    r->states[r->count++] = STARTING;
    r->states[r->count++] = STARTED;
    if (with_playing)
        r->states[r->count++] = PLAYING;
    pthread_t thread;
    if (pthread_create(&thread, NULL, run_session, r) != 0) {
        free(r);
        return -1;
    }
    pthread_detach(thread);
    return 0;
}

static void stop_session(JNIEnv *env, struct core *c)
{
    pthread_mutex_lock(&lock);
    int was_running = c->running;
    c->running = 0;
    c->session++;
    pthread_mutex_unlock(&lock);
    if (was_running && c->cls != NULL)
        report(env, c, ENDED);
}

/* com.live.bql.rtmpplaycore.jni.PlayCoreNative */

JNIEXPORT jint JNICALL Java_com_live_bql_rtmpplaycore_jni_PlayCoreNative_StartPlaying(JNIEnv *env, jclass cls, jstring url)
{
    return start_session(env, cls, &play_core, 1);
}

JNIEXPORT void JNICALL Java_com_live_bql_rtmpplaycore_jni_PlayCoreNative_StopPlaying(JNIEnv *env, jclass cls)
{
    stop_session(env, &play_core);
}

JNIEXPORT void JNICALL Java_com_live_bql_rtmpplaycore_jni_PlayCoreNative_SetCodeType(JNIEnv *env, jclass cls, jint type)
{
}

/* com.live.bql.rtmpplaycore.jni.PlayDecoderNative: no frame is decoded, so none is pushed. */

JNIEXPORT void JNICALL Java_com_live_bql_rtmpplaycore_jni_PlayDecoderNative_h264DecoderDataPushNative(JNIEnv *env, jclass cls,
        jobject frame, jint size, jint stride, jint format, jlong time_us, jlong time_out)
{
}

/* com.live.bql.rtmpplaycore.jni.PlayRenderNatvie: nothing is drawn. */

JNIEXPORT jint JNICALL Java_com_live_bql_rtmpplaycore_jni_PlayRenderNatvie_InitGl(JNIEnv *env, jclass cls, jint x, jint y, jint width, jint height)
{
    return 0;
}

JNIEXPORT void JNICALL Java_com_live_bql_rtmpplaycore_jni_PlayRenderNatvie_ChangedGl(JNIEnv *env, jclass cls, jint x, jint y, jint width, jint height)
{
}

JNIEXPORT void JNICALL Java_com_live_bql_rtmpplaycore_jni_PlayRenderNatvie_Draw(JNIEnv *env, jclass cls, jint x, jint y, jint width, jint height)
{
}

JNIEXPORT void JNICALL Java_com_live_bql_rtmpplaycore_jni_PlayRenderNatvie_Release(JNIEnv *env, jclass cls)
{
}

/* com.live.bql.rtmplivecore.jni.LiveCoreNative (static natives). Each returns 0, which is also
 * harmless where Java declares void. */

JNIEXPORT jint JNICALL Java_com_live_bql_rtmplivecore_jni_LiveCoreNative_SetAudioParam(JNIEnv *env, jclass cls, jint channels, jint sample_rate)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_live_bql_rtmplivecore_jni_LiveCoreNative_SetVideoParam(JNIEnv *env, jclass cls, jint width, jint height, jint fps, jint bitrate)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_live_bql_rtmplivecore_jni_LiveCoreNative_SetLiveType(JNIEnv *env, jclass cls, jint type)
{
    return 0;
}

JNIEXPORT jint JNICALL Java_com_live_bql_rtmplivecore_jni_LiveCoreNative_StartPushing(JNIEnv *env, jclass cls, jstring url)
{
    return start_session(env, cls, &push_core, 0);
}

JNIEXPORT jint JNICALL Java_com_live_bql_rtmplivecore_jni_LiveCoreNative_StopPushing(JNIEnv *env, jclass cls)
{
    stop_session(env, &push_core);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_live_bql_rtmplivecore_jni_LiveCoreNative_AACPushData(JNIEnv *env, jclass cls, jobject data, jint size, jlong pts)
{
    return 0;
}
