/*
 * Wraps a native shader library, loaded by name on a MetalDevice. dispose frees it at most once
 * and zeroes the handle, so getHandle returns zero afterwards.
 */
package com.drarovan.mac_windowing_system;

public class MetalLibrary {

    private long handle;

    public MetalLibrary(MetalDevice device, String name) {
        this.handle = create(device.getHandle(), name);
    }

    public void dispose() {
        if (handle != 0) {
            dispose(handle);
            handle = 0;
        }
    }

    private static native void dispose(long metalLibraryHandle);

    private static native long create(long deviceHandle, String libname);

    public long getHandle() {
        return handle;
    }
}
