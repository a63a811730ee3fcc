/*
 * Shared memory by name of com.drarovan.base.platform.SharedMemory (POSIX
 * shm_open under "/" + name, mapped read-write). The creator removes the name
 * when it closes the memory.
 */
#include <fcntl.h>
#include <stdio.h>
#include <stdlib.h>
#include <sys/mman.h>
#include <unistd.h>

#include "fltplatform.h"

typedef struct
{
    void *address;
    jlong size;
    char name[256];
} SharedMemory;

JNIEXPORT jlong JNICALL
Java_com_drarovan_base_platform_SharedMemory_createNative(JNIEnv *env, jclass cls, jstring name, jlong size)
{
    char *utf8 = flt_string_utf8(env, name);
    SharedMemory *memory;
    int length, fd;

    if (utf8 == NULL)
        return 0;
    memory = malloc(sizeof(SharedMemory));
    if (memory == NULL || size <= 0)
    {
        free(utf8);
        free(memory);
        return 0;
    }
    length = snprintf(memory->name, sizeof(memory->name), "/%s", utf8);
    free(utf8);
    if (length < 0 || (size_t) length >= sizeof(memory->name))
    {
        free(memory);
        return 0;
    }
    fd = shm_open(memory->name, O_CREAT | O_RDWR, 0600);
    if (fd < 0)
    {
        free(memory);
        return 0;
    }
    if (ftruncate(fd, (off_t) size) != 0)
    {
        close(fd);
        shm_unlink(memory->name);
        free(memory);
        return 0;
    }
    memory->address = mmap(NULL, (size_t) size, PROT_READ | PROT_WRITE, MAP_SHARED, fd, 0);
    close(fd);
    if (memory->address == MAP_FAILED)
    {
        shm_unlink(memory->name);
        free(memory);
        return 0;
    }
    memory->size = size;
    return PTR_TO_HANDLE(memory);
}

JNIEXPORT jlong JNICALL
Java_com_drarovan_base_platform_SharedMemory_getAddress(JNIEnv *env, jclass cls, jlong handle)
{
    return PTR_TO_HANDLE(((SharedMemory *) HANDLE_TO_PTR(handle))->address);
}

JNIEXPORT void JNICALL
Java_com_drarovan_base_platform_SharedMemory_dispose(JNIEnv *env, jclass cls, jlong handle)
{
    SharedMemory *memory = HANDLE_TO_PTR(handle);
    munmap(memory->address, (size_t) memory->size);
    shm_unlink(memory->name);
    free(memory);
}
