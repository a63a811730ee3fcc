/*
 * PCM conversion of com.drarovan.base.platform.NativeMath: signed 8, 16, 24
 * and 32 bit integer and 32 bit float samples, little endian, to 16 bit
 * samples. Integer samples keep their upper 16 bits; float samples are scaled
 * by 32768, rounded and clipped. The source is a byte array with a byte
 * offset, or an address in native memory.
 */
#include <math.h>
#include <string.h>

#include "fltplatform.h"

typedef void (*Converter)(const unsigned char *src, jshort *dest, jint numSamples);

static void i8_to_short(const unsigned char *src, jshort *dest, jint numSamples)
{
    jint i;
    for (i = 0; i < numSamples; i++)
        dest[i] = (jshort) ((signed char) src[i] * 256);
}

static void i16le_to_short(const unsigned char *src, jshort *dest, jint numSamples)
{
    jint i;
    for (i = 0; i < numSamples; i++, src += 2)
        dest[i] = (jshort) (uint16_t) (src[0] | (src[1] << 8));
}

static void i24le_to_short(const unsigned char *src, jshort *dest, jint numSamples)
{
    jint i;
    for (i = 0; i < numSamples; i++, src += 3)
        dest[i] = (jshort) (uint16_t) (src[1] | (src[2] << 8));
}

static void i32le_to_short(const unsigned char *src, jshort *dest, jint numSamples)
{
    jint i;
    for (i = 0; i < numSamples; i++, src += 4)
        dest[i] = (jshort) (uint16_t) (src[2] | (src[3] << 8));
}

static void f32le_to_short(const unsigned char *src, jshort *dest, jint numSamples)
{
    jint i;
    for (i = 0; i < numSamples; i++, src += 4)
    {
        uint32_t bits = (uint32_t) src[0] | ((uint32_t) src[1] << 8) | ((uint32_t) src[2] << 16)
                | ((uint32_t) src[3] << 24);
        float value;
        float scaled;
        memcpy(&value, &bits, sizeof(value));
        scaled = value * 32768.0f;
        if (!(scaled == scaled))
            dest[i] = 0;
        else if (scaled >= 32767.0f)
            dest[i] = 32767;
        else if (scaled <= -32768.0f)
            dest[i] = -32768;
        else
            dest[i] = (jshort) lrintf(scaled);
    }
}

static void convert_array(JNIEnv *env, Converter converter, jint bytesPerSample, jbyteArray srcData, jint srcOffset,
        jshortArray dest, jint destOffset, jint numSamples)
{
    jsize srcLength = (*env)->GetArrayLength(env, srcData);
    jsize destLength = (*env)->GetArrayLength(env, dest);
    unsigned char *src;
    jshort *out;

    if (srcOffset < 0 || destOffset < 0 || numSamples < 0
            || (jlong) srcOffset + (jlong) numSamples * bytesPerSample > srcLength
            || (jlong) destOffset + numSamples > destLength)
    {
        flt_throw(env, "java/lang/ArrayIndexOutOfBoundsException", "PCM conversion outside of the arrays");
        return;
    }
    src = (*env)->GetPrimitiveArrayCritical(env, srcData, NULL);
    if (src == NULL)
        return;
    out = (*env)->GetPrimitiveArrayCritical(env, dest, NULL);
    if (out != NULL)
    {
        converter(src + srcOffset, out + destOffset, numSamples);
        (*env)->ReleasePrimitiveArrayCritical(env, dest, out, 0);
    }
    (*env)->ReleasePrimitiveArrayCritical(env, srcData, src, JNI_ABORT);
}

static void convert_address(JNIEnv *env, Converter converter, jlong srcData, jshortArray dest, jint destOffset,
        jint numSamples)
{
    jsize destLength = (*env)->GetArrayLength(env, dest);
    jshort *out;

    if (destOffset < 0 || numSamples < 0 || (jlong) destOffset + numSamples > destLength)
    {
        flt_throw(env, "java/lang/ArrayIndexOutOfBoundsException", "PCM conversion outside of the array");
        return;
    }
    out = (*env)->GetPrimitiveArrayCritical(env, dest, NULL);
    if (out != NULL)
    {
        converter(HANDLE_TO_PTR(srcData), out + destOffset, numSamples);
        (*env)->ReleasePrimitiveArrayCritical(env, dest, out, 0);
    }
}

#define CONVERTERS(NAME, FUNCTION, BYTES) \
    JNIEXPORT void JNICALL \
    Java_com_drarovan_base_platform_NativeMath_##NAME##___3BI_3SII(JNIEnv *env, jclass cls, jbyteArray srcData, \
            jint srcOffset, jshortArray dest, jint destOffset, jint numSamples) \
    { \
        convert_array(env, FUNCTION, BYTES, srcData, srcOffset, dest, destOffset, numSamples); \
    } \
    JNIEXPORT void JNICALL \
    Java_com_drarovan_base_platform_NativeMath_##NAME##__J_3SII(JNIEnv *env, jclass cls, jlong srcData, \
            jshortArray dest, jint destOffset, jint numSamples) \
    { \
        convert_address(env, FUNCTION, srcData, dest, destOffset, numSamples); \
    }

CONVERTERS(convertI8ToShort, i8_to_short, 1)
CONVERTERS(convertI16LEToShort, i16le_to_short, 2)
CONVERTERS(convertI24LEToShort, i24le_to_short, 3)
CONVERTERS(convertI32LEToShort, i32le_to_short, 4)
CONVERTERS(convertF32LEToShort, f32le_to_short, 4)
