/*
 * Process and thread settings of com.drarovan.base.platform.Platform.
 */
#include <sys/resource.h>
#include <sys/syscall.h>
#include <unistd.h>

#include "fltplatform.h"

/* Lowers the scheduling priority of the calling thread for background work. */
JNIEXPORT void JNICALL
Java_com_drarovan_base_platform_Platform_enterBackgroundModeNative(JNIEnv *env, jclass cls)
{
#ifdef __linux__
    setpriority(PRIO_PROCESS, (id_t) syscall(SYS_gettid), 10);
#endif
}
