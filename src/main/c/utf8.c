/*
 * UTF-8 text in native memory: com.drarovan.base.platform.NativeUTF8String
 * (compare, plain and ignoring case) and NativeSearchTerm (find a term as a
 * whole word, ignoring case).
 */
#include <ctype.h>
#include <stdlib.h>
#include <string.h>

#include "fltplatform.h"

JNIEXPORT jlong JNICALL
Java_com_drarovan_base_platform_NativeUTF8String_create(JNIEnv *env, jclass cls, jbyteArray utf8Bytes)
{
    jsize length = (*env)->GetArrayLength(env, utf8Bytes);
    void *copy = malloc(length > 0 ? (size_t) length : 1);
    if (copy == NULL)
        return 0;
    (*env)->GetByteArrayRegion(env, utf8Bytes, 0, length, copy);
    return PTR_TO_HANDLE(copy);
}

JNIEXPORT void JNICALL
Java_com_drarovan_base_platform_NativeUTF8String_dispose(JNIEnv *env, jclass cls, jlong handle)
{
    free(HANDLE_TO_PTR(handle));
}

JNIEXPORT jint JNICALL
Java_com_drarovan_base_platform_NativeUTF8String_compare(JNIEnv *env, jclass cls, jlong handle1, jint byteLength1,
        jlong handle2, jint byteLength2)
{
    /* byte order of UTF-8 is code point order */
    jint common = byteLength1 < byteLength2 ? byteLength1 : byteLength2;
    int result = common > 0 ? memcmp(HANDLE_TO_PTR(handle1), HANDLE_TO_PTR(handle2), (size_t) common) : 0;
    if (result != 0)
        return result < 0 ? -1 : 1;
    return byteLength1 < byteLength2 ? -1 : (byteLength1 > byteLength2 ? 1 : 0);
}

JNIEXPORT jint JNICALL
Java_com_drarovan_base_platform_NativeUTF8String_compareIgnoreCase(JNIEnv *env, jclass cls, jlong handle1,
        jint byteLength1, jlong handle2, jint byteLength2)
{
    const unsigned char *a = HANDLE_TO_PTR(handle1);
    const unsigned char *b = HANDLE_TO_PTR(handle2);
    size_t i = 0, j = 0;

    while (i < (size_t) byteLength1 && j < (size_t) byteLength2)
    {
        jint ca = flt_fold_case(flt_utf8_decode(a, (size_t) byteLength1, &i));
        jint cb = flt_fold_case(flt_utf8_decode(b, (size_t) byteLength2, &j));
        if (ca != cb)
            return ca < cb ? -1 : 1;
    }
    if (i < (size_t) byteLength1)
        return 1;
    if (j < (size_t) byteLength2)
        return -1;
    return 0;
}

/* A search term: its code points in lower case, and in upper case when that
 * has as many code points. */
typedef struct
{
    jsize count;
    jint *lower;
    jint *upper;
} SearchTerm;

static int is_word_char(jint cp)
{
    if (cp < 0x80)
        return isalnum(cp);
    if (cp < 0xC0 || cp == 0xD7 || cp == 0xF7)
        return 0;
    if ((cp >= 0x2000 && cp <= 0x206F) || (cp >= 0x3000 && cp <= 0x303F) || (cp >= 0xFFF0 && cp <= 0xFFFF))
        return 0;
    return 1;
}

JNIEXPORT jlong JNICALL
Java_com_drarovan_base_platform_NativeSearchTerm_create(JNIEnv *env, jclass cls, jstring text, jstring lowerCased,
        jstring upperCased)
{
    SearchTerm *term = malloc(sizeof(SearchTerm));
    jsize upperCount;

    if (term == NULL)
        return 0;
    term->lower = flt_string_code_points(env, lowerCased, &term->count);
    term->upper = flt_string_code_points(env, upperCased, &upperCount);
    if (term->lower == NULL)
    {
        free(term->upper);
        free(term);
        return 0;
    }
    if (term->upper != NULL && upperCount != term->count)
    {
        free(term->upper);
        term->upper = NULL;
    }
    return PTR_TO_HANDLE(term);
}

static int matches(const SearchTerm *term, jsize k, jint cp)
{
    return cp == term->lower[k] || (term->upper != NULL && cp == term->upper[k])
            || flt_fold_case(cp) == term->lower[k];
}

JNIEXPORT jboolean JNICALL
Java_com_drarovan_base_platform_NativeSearchTerm_isContainedAsWordIn(JNIEnv *env, jclass cls, jlong handle,
        jlong address, jint byteCount)
{
    const SearchTerm *term = HANDLE_TO_PTR(handle);
    const unsigned char *text = HANDLE_TO_PTR(address);
    size_t end = byteCount > 0 ? (size_t) byteCount : 0;
    size_t start = 0;
    jint previous = ' ';

    if (term->count == 0)
        return JNI_TRUE;
    while (start < end)
    {
        size_t pos = start;
        jint first = flt_utf8_decode(text, end, &pos);
        size_t next = pos;

        if (!is_word_char(previous) && matches(term, 0, first))
        {
            jsize k = 1;
            while (k < term->count && pos < end && matches(term, k, flt_utf8_decode(text, end, &pos)))
                k++;
            if (k == term->count)
            {
                size_t after = pos;
                if (pos >= end || !is_word_char(flt_utf8_decode(text, end, &after)))
                    return JNI_TRUE;
            }
        }
        previous = first;
        start = next;
    }
    return JNI_FALSE;
}

JNIEXPORT void JNICALL
Java_com_drarovan_base_platform_NativeSearchTerm_dispose(JNIEnv *env, jclass cls, jlong handle)
{
    SearchTerm *term = HANDLE_TO_PTR(handle);
    free(term->lower);
    free(term->upper);
    free(term);
}
