package com.drarovan.mac_windowing_system;

/**
 * A pool of pixel buffers (CVPixelBuffer instances).
 * <p/>
 * This wrapper class has no functionality, it just provides
 * access to the native CVPixelBufferPool object.
 */
public final class CoreVideoPixelBufferPool {
    /**
     * The handle given to the native buffer allocator. When no pool is used, 0 is sent instead.
     */
    public long getNativePool() {
        return nativePool;
    }

    private long nativePool;
}
