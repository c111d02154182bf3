/*
 * Stand-in for the native library "ncnn_style" (libncnn_style.so), the ncnn model runtime behind
 * com.velritia.collage.util.NCNNStyleModel. The real runtime and its style models can't be had, so
 * this plain JNI library only lets the Java code run: a model "loads" when both byte arrays are
 * given, and a transform hands the pixels back unchanged (no style is applied).
 * The build compiles it with the machine's gcc into target/native (pom.xml, antrun "native").
 */
#include <jni.h>

JNIEXPORT jboolean JNICALL
Java_com_velritia_collage_util_NCNNStyleModel_InitNCNNmodelFromArray(JNIEnv *env, jobject self,
        jbyteArray param_data, jbyteArray bin_data) {
    (void) env; (void) self;
    return (param_data != NULL && bin_data != NULL) ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jintArray JNICALL
Java_com_velritia_collage_util_NCNNStyleModel_NCNNStyleTransformInt(JNIEnv *env, jobject self,
        jint width, jint height, jintArray rgb, jint style_cls, jint output_size) {
    (void) self; (void) style_cls; (void) output_size;
    jsize count = width * height;
    if (rgb == NULL || count <= 0 || (*env)->GetArrayLength(env, rgb) < count) {
        return NULL;
    }
    jintArray out = (*env)->NewIntArray(env, count);
    if (out == NULL) {
        return NULL;
    }
    jint *pixels = (*env)->GetIntArrayElements(env, rgb, NULL);
    (*env)->SetIntArrayRegion(env, out, 0, count, pixels);
    (*env)->ReleaseIntArrayElements(env, rgb, pixels, JNI_ABORT);
    return out;
}
