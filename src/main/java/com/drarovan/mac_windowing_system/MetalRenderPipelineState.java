/*
 * A native render pipeline built from a vertex function and a fragment function. Both are looked
 * up by name in a MetalLibrary on a MetalDevice. dispose frees the handle at most once, and the
 * handle reads as zero after that.
 */
package com.drarovan.mac_windowing_system;

public class MetalRenderPipelineState {

    private long handle;

    public MetalRenderPipelineState(MetalDevice device, MetalLibrary library, String vertexFunction, String fragmentFunction) {
        this.handle = create(device.getHandle(), library.getHandle(), vertexFunction, fragmentFunction);
    }

    public void dispose() {
        if (handle != 0) {
            dispose(handle);
            handle = 0;
        }
    }

    private static native void dispose(long metalPipelineHandle);

    private static native long create(long deviceHandle, long libraryHandle, String vertexName,
            String fragmentName);

    public long getHandle() {
        return handle;
    }
}
