/*
 * Native memory of com.drarovan.base.platform.NativeMemoryBlock: allocate and
 * free a block, and wrap a block in a direct ByteBuffer.
 */
#include <stdlib.h>

#include "fltplatform.h"

JNIEXPORT jlong JNICALL
Java_com_drarovan_base_platform_NativeMemoryBlock_allocateMemory(JNIEnv *env, jclass cls, jint size)
{
    if (size < 0)
        return 0;
    return PTR_TO_HANDLE(malloc(size > 0 ? (size_t) size : 1));
}

JNIEXPORT jobject JNICALL
Java_com_drarovan_base_platform_NativeMemoryBlock_allocateByteBuffer(JNIEnv *env, jclass cls, jlong address, jlong size)
{
    return (*env)->NewDirectByteBuffer(env, HANDLE_TO_PTR(address), size);
}

JNIEXPORT void JNICALL
Java_com_drarovan_base_platform_NativeMemoryBlock_free(JNIEnv *env, jclass cls, jlong address)
{
    free(HANDLE_TO_PTR(address));
}
