/*
 * Owns a native Metal device handle, which is created on construction. dispose releases the handle
 * once and sets it to zero, so later dispose calls do nothing and getHandle returns zero.
 */
package com.drarovan.mac_windowing_system;

public class MetalDevice {

    private long handle;

    public MetalDevice() {
        handle = create();
    }

    public void dispose() {
        if (handle != 0) {
            dispose(handle);
            handle = 0;
        }
    }

    private static native long create();

    public boolean supportsMetal() {
        return supportsRequiredFeatures(handle);
    }

    private static native boolean supportsRequiredFeatures(long deviceHandle);

    private static native void dispose(long handle);

    public long getHandle() {
        return handle;
    }
}
