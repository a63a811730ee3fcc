/*
 * Helpers shared by the source files of libfltplatform.
 */
#include <stdlib.h>

#include "fltplatform.h"

void flt_throw(JNIEnv *env, const char *className, const char *message)
{
    jclass cls = (*env)->FindClass(env, className);
    if (cls != NULL)
        (*env)->ThrowNew(env, cls, message);
}

jint *flt_string_code_points(JNIEnv *env, jstring s, jsize *count)
{
    jsize length = (*env)->GetStringLength(env, s);
    jchar *chars = malloc(sizeof(jchar) * (length + 1));
    jint *cps = malloc(sizeof(jint) * (length + 1));
    jsize i, n = 0;

    if (chars == NULL || cps == NULL)
    {
        free(chars);
        free(cps);
        return NULL;
    }
    (*env)->GetStringRegion(env, s, 0, length, chars);
    for (i = 0; i < length; i++)
    {
        jint c = chars[i];
        if (c >= 0xD800 && c <= 0xDBFF && i + 1 < length && chars[i + 1] >= 0xDC00 && chars[i + 1] <= 0xDFFF)
        {
            c = 0x10000 + ((c - 0xD800) << 10) + (chars[i + 1] - 0xDC00);
            i++;
        }
        cps[n++] = c;
    }
    free(chars);
    *count = n;
    return cps;
}

char *flt_string_utf8(JNIEnv *env, jstring s)
{
    jsize count, i;
    jint *cps = flt_string_code_points(env, s, &count);
    char *out;
    size_t n = 0;

    if (cps == NULL)
        return NULL;
    out = malloc((size_t) count * 4 + 1);
    if (out != NULL)
    {
        for (i = 0; i < count; i++)
        {
            jint c = cps[i];
            if (c < 0x80)
                out[n++] = (char) c;
            else if (c < 0x800)
            {
                out[n++] = (char) (0xC0 | (c >> 6));
                out[n++] = (char) (0x80 | (c & 0x3F));
            }
            else if (c < 0x10000)
            {
                out[n++] = (char) (0xE0 | (c >> 12));
                out[n++] = (char) (0x80 | ((c >> 6) & 0x3F));
                out[n++] = (char) (0x80 | (c & 0x3F));
            }
            else
            {
                out[n++] = (char) (0xF0 | (c >> 18));
                out[n++] = (char) (0x80 | ((c >> 12) & 0x3F));
                out[n++] = (char) (0x80 | ((c >> 6) & 0x3F));
                out[n++] = (char) (0x80 | (c & 0x3F));
            }
        }
        out[n] = 0;
    }
    free(cps);
    return out;
}

jint flt_utf8_decode(const unsigned char *text, size_t end, size_t *pos)
{
    size_t p = *pos;
    unsigned char b = text[p];
    jint cp;
    int extra, i;

    if (b < 0x80)
    {
        *pos = p + 1;
        return b;
    }
    if ((b & 0xE0) == 0xC0)
    {
        cp = b & 0x1F;
        extra = 1;
    }
    else if ((b & 0xF0) == 0xE0)
    {
        cp = b & 0x0F;
        extra = 2;
    }
    else if ((b & 0xF8) == 0xF0)
    {
        cp = b & 0x07;
        extra = 3;
    }
    else
    {
        *pos = p + 1;
        return 0xFFFD;
    }
    if (p + extra >= end)
    {
        *pos = p + 1;
        return 0xFFFD;
    }
    for (i = 1; i <= extra; i++)
    {
        unsigned char c = text[p + i];
        if ((c & 0xC0) != 0x80)
        {
            *pos = p + 1;
            return 0xFFFD;
        }
        cp = (cp << 6) | (c & 0x3F);
    }
    *pos = p + extra + 1;
    return cp;
}

jint flt_fold_case(jint cp)
{
    if (cp < 0x80)
        return (cp >= 'A' && cp <= 'Z') ? cp + 32 : cp;
    /* Latin-1 Supplement */
    if (cp >= 0xC0 && cp <= 0xDE && cp != 0xD7)
        return cp + 32;
    /* Latin Extended-A: upper case letters in pairs with their lower case */
    if ((cp >= 0x100 && cp <= 0x137) || (cp >= 0x14A && cp <= 0x177))
        return cp | 1;
    if ((cp >= 0x139 && cp <= 0x148) || (cp >= 0x179 && cp <= 0x17E))
        return (cp & 1) ? cp + 1 : cp;
    if (cp == 0x178)
        return 0xFF;
    /* Greek */
    if (cp >= 0x391 && cp <= 0x3A9 && cp != 0x3A2)
        return cp + 32;
    /* Cyrillic */
    if (cp >= 0x410 && cp <= 0x42F)
        return cp + 32;
    if (cp >= 0x400 && cp <= 0x40F)
        return cp + 80;
    return cp;
}
