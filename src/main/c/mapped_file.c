/*
 * Memory mapped files of com.drarovan.base.platform.MemoryMappedFile. The
 * mode is the ordinal of AccessMode: 0 READ_ONLY, 1 READ_WRITE.
 */
#include <fcntl.h>
#include <stdlib.h>
#include <sys/mman.h>
#include <sys/stat.h>
#include <unistd.h>

#include "fltplatform.h"

typedef struct
{
    void *address;
    jlong length;
} MappedFile;

JNIEXPORT jlong JNICALL
Java_com_drarovan_base_platform_MemoryMappedFile_mapFile(JNIEnv *env, jclass cls, jstring name, jint mode)
{
    char *path;
    int writable = (mode == 1);
    int fd;
    struct stat st;
    void *address;
    MappedFile *file;

    if (mode != 0 && mode != 1)
        return 0;
    path = flt_string_utf8(env, name);
    if (path == NULL)
        return 0;
    fd = open(path, writable ? O_RDWR : O_RDONLY);
    free(path);
    if (fd < 0)
        return 0;
    if (fstat(fd, &st) != 0 || !S_ISREG(st.st_mode) || st.st_size <= 0)
    {
        close(fd);
        return 0;
    }
    address = mmap(NULL, (size_t) st.st_size, writable ? (PROT_READ | PROT_WRITE) : PROT_READ, MAP_SHARED, fd, 0);
    close(fd);
    if (address == MAP_FAILED)
        return 0;
    file = malloc(sizeof(MappedFile));
    if (file == NULL)
    {
        munmap(address, (size_t) st.st_size);
        return 0;
    }
    file->address = address;
    file->length = (jlong) st.st_size;
    return PTR_TO_HANDLE(file);
}

JNIEXPORT jlong JNICALL
Java_com_drarovan_base_platform_MemoryMappedFile_getAddress(JNIEnv *env, jclass cls, jlong handle)
{
    return PTR_TO_HANDLE(((MappedFile *) HANDLE_TO_PTR(handle))->address);
}

JNIEXPORT jlong JNICALL
Java_com_drarovan_base_platform_MemoryMappedFile_getLength(JNIEnv *env, jclass cls, jlong handle)
{
    return ((MappedFile *) HANDLE_TO_PTR(handle))->length;
}

JNIEXPORT jboolean JNICALL
Java_com_drarovan_base_platform_MemoryMappedFile_unmap(JNIEnv *env, jclass cls, jlong handle)
{
    MappedFile *file = HANDLE_TO_PTR(handle);
    int result = munmap(file->address, (size_t) file->length);
    free(file);
    return result == 0 ? JNI_TRUE : JNI_FALSE;
}
