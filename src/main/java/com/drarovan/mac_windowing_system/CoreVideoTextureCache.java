package com.drarovan.mac_windowing_system;

import com.drarovan.graphics.PixelFormat;

import unnamed.Checks;

/**
 * Wrapper class for CVTextureCache.
 */
final class CoreVideoTextureCache {

    /**
     * Instantiates a new native texture cache, using the given native 
     * context handle.
     *
     * @param createContext Handle to an existing native context, must 
     *                      not be zero
     */
    public CoreVideoTextureCache(long createContext) {
        assert Checks.verify(createContext != 0);
        this.nativeCache = create(createContext);
        // A 0 native handle is turned into an exception, so a constructed cache always has a
        // non-zero handle.
        if (this.nativeCache == 0) {
            throw new RuntimeException("Fatal error: could not create CoreVideo texture cache");
        }
    }

    /**
     * Frees the underlying native texture cache instance.
     */
    public void release() {
        dispose(this.nativeCache);
    }
    
    private static native long create( long createContext );
    private static native void dispose ( long nativeCache );

    private static native void flush( long nativeCache);

    public CoreVideoTexture createTexture( CocoaDisplay display, long native_video_buffer, int width, int height, PixelFormat format ) {
      return new CoreVideoTexture( display, this, native_video_buffer, width, height, format );
    }

    /**
     * Returns the handle to the native CVTextureCache instance. 
     */
    public final long getNativeCache() {
        return nativeCache;
    }

    /**
     * Returns null, so the pixel buffers for textures are allocated with pool handle 0.
     */
    CoreVideoPixelBufferPool getPixelBufferPool() {
        return null;
    }

    public void flushCache() {
      flush( nativeCache );
    }

    // Stores the native CVTextureCache object
    private final long nativeCache;

}
