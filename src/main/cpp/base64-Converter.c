/*
 * base64-Converter: the JNI library of Base64Activity. Both natives turn a byte[] into its
 * standard Base64 (RFC 4648 alphabet, '=' padding, no line breaks), or return null on failure.
 */
#include <jni.h>
#include <stdlib.h>

static const char ALPHABET[] =
    "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

static jstring encode(JNIEnv *env, jbyteArray input) {
    if (input == NULL) {
        return NULL;
    }
    jsize length = (*env)->GetArrayLength(env, input);
    jbyte *bytes = (*env)->GetByteArrayElements(env, input, NULL);
    if (bytes == NULL) {
        return NULL;
    }
    size_t outLength = ((size_t) length + 2) / 3 * 4;
    char *out = malloc(outLength + 1);
    if (out == NULL) {
        (*env)->ReleaseByteArrayElements(env, input, bytes, JNI_ABORT);
        return NULL;
    }

    const unsigned char *in = (const unsigned char *) bytes;
    size_t o = 0;
    for (jsize i = 0; i < length; i += 3) {
        jsize left = length - i;
        unsigned long group = (unsigned long) in[i] << 16;
        if (left > 1) group |= (unsigned long) in[i + 1] << 8;
        if (left > 2) group |= in[i + 2];
        out[o++] = ALPHABET[(group >> 18) & 63];
        out[o++] = ALPHABET[(group >> 12) & 63];
        out[o++] = left > 1 ? ALPHABET[(group >> 6) & 63] : '=';
        out[o++] = left > 2 ? ALPHABET[group & 63] : '=';
    }
    out[o] = '\0';
    (*env)->ReleaseByteArrayElements(env, input, bytes, JNI_ABORT);

    /* The output is plain ASCII, so it is also valid modified UTF-8. */
    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    return result;
}

JNIEXPORT jstring JNICALL
Java_dev_android_moddingtools_Base64Activity_encodeTextNative(JNIEnv *env, jobject thiz, jbyteArray input) {
    return encode(env, input);
}

JNIEXPORT jstring JNICALL
Java_dev_android_moddingtools_Base64Activity_encodeImageNative(JNIEnv *env, jobject thiz, jbyteArray imageBytes) {
    return encode(env, imageBytes);
}
