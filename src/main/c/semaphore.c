/*
 * Named semaphores of com.drarovan.base.platform.NamedSemaphore (POSIX
 * sem_open under "/" + name). The server creates the semaphore afresh and
 * removes its name when disposed; a client opens the existing one.
 */
#include <errno.h>
#include <fcntl.h>
#include <limits.h>
#include <semaphore.h>
#include <stdio.h>
#include <stdlib.h>

#include "fltplatform.h"

typedef struct
{
    sem_t *semaphore;
    int server;
    char name[256];
} NamedSemaphore;

static jlong open_semaphore(JNIEnv *env, jstring name, int server, jint initialCount)
{
    char *utf8 = flt_string_utf8(env, name);
    NamedSemaphore *handle;
    int length;

    if (utf8 == NULL)
        return 0;
    handle = malloc(sizeof(NamedSemaphore));
    if (handle == NULL)
    {
        free(utf8);
        return 0;
    }
    length = snprintf(handle->name, sizeof(handle->name), "/%s", utf8);
    free(utf8);
    if (length < 0 || (size_t) length >= sizeof(handle->name))
    {
        free(handle);
        return 0;
    }
    handle->server = server;
    if (server)
    {
        /* a semaphore left by a server that did not dispose it is replaced */
        sem_unlink(handle->name);
        handle->semaphore = sem_open(handle->name, O_CREAT | O_EXCL, 0600, (unsigned int) initialCount);
    }
    else
        handle->semaphore = sem_open(handle->name, 0);
    if (handle->semaphore == SEM_FAILED)
    {
        free(handle);
        return 0;
    }
    return PTR_TO_HANDLE(handle);
}

JNIEXPORT jlong JNICALL
Java_com_drarovan_base_platform_NamedSemaphore_createServerNative(JNIEnv *env, jclass cls, jstring name,
        jint initialCount)
{
    return open_semaphore(env, name, 1, initialCount);
}

JNIEXPORT jlong JNICALL
Java_com_drarovan_base_platform_NamedSemaphore_createClientNative(JNIEnv *env, jclass cls, jstring name)
{
    return open_semaphore(env, name, 0, 0);
}

JNIEXPORT void JNICALL
Java_com_drarovan_base_platform_NamedSemaphore_dispose(JNIEnv *env, jclass cls, jlong handle)
{
    NamedSemaphore *semaphore = HANDLE_TO_PTR(handle);
    sem_close(semaphore->semaphore);
    if (semaphore->server)
        sem_unlink(semaphore->name);
    free(semaphore);
}

JNIEXPORT void JNICALL
Java_com_drarovan_base_platform_NamedSemaphore_aquire(JNIEnv *env, jclass cls, jlong handle)
{
    NamedSemaphore *semaphore = HANDLE_TO_PTR(handle);
    while (sem_wait(semaphore->semaphore) != 0 && errno == EINTR)
        ;
}

JNIEXPORT void JNICALL
Java_com_drarovan_base_platform_NamedSemaphore_release(JNIEnv *env, jclass cls, jlong handle, jint numPermits)
{
    NamedSemaphore *semaphore = HANDLE_TO_PTR(handle);
    jint i;
    for (i = 0; i < numPermits; i++)
        sem_post(semaphore->semaphore);
}
