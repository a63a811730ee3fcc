/*
 * The project's own native library (libfltplatform) behind the native methods
 * of com.drarovan.base.platform. Shared helpers of its source files.
 */
#ifndef FLTPLATFORM_H
#define FLTPLATFORM_H

#include <jni.h>
#include <stddef.h>
#include <stdint.h>

#define HANDLE_TO_PTR(h) ((void *) (intptr_t) (h))
#define PTR_TO_HANDLE(p) ((jlong) (intptr_t) (p))

/* Throws a new exception of the named class with the message. */
void flt_throw(JNIEnv *env, const char *className, const char *message);

/* The code points of a Java string (surrogate pairs joined); free() the result. */
jint *flt_string_code_points(JNIEnv *env, jstring s, jsize *count);

/* The string in standard UTF-8, NUL terminated; free() the result. */
char *flt_string_utf8(JNIEnv *env, jstring s);

/* Decodes one UTF-8 code point at text[*pos] (below end) and advances *pos.
 * A malformed sequence yields U+FFFD and advances by one byte. */
jint flt_utf8_decode(const unsigned char *text, size_t end, size_t *pos);

/* Simple case folding (to lower case) of a code point. */
jint flt_fold_case(jint cp);

#endif
