/*
 * Holds a native Metal texture handle together with its fixed width, height and pixel format.
 * allocate creates the native texture on a device and wraps it. destroy frees it and zeroes the
 * handle, so getHandle returns zero afterwards.
 */
package com.drarovan.mac_windowing_system;

import com.drarovan.graphics.PixelFormat;
import com.drarovan.graphics.Texture;

import unnamed.Asserts;

class MetalTexture implements Texture {

    private final int width;
    private final int height;
    private final PixelFormat format;
    protected long handle;

    /**
     * Passes both the format's ordinal and its native format code to the native create call, then
     * wraps the returned handle with the same size and format.
     */
    public static MetalTexture allocate(long deviceHandle, int width, int height, PixelFormat pixelFormat) {
        final long newTexture = createTexture(deviceHandle, width, height, pixelFormat.ordinal(),
                pixelFormat.getNativeFormat());
        return new MetalTexture(newTexture, width, height, pixelFormat);
    }

    /**
     * The assertions require a format and non-negative sizes, so a zero width or height is
     * accepted.
     */
    public MetalTexture(long handle, int width, int height, PixelFormat format) {
        assert Asserts.isTrue(format != null);
        assert Asserts.isTrue(width >= 0);
        assert Asserts.isTrue(height >= 0);
        this.width = width;
        this.height = height;
        this.format = format;
        this.handle = handle;
    }

    @Override
    public void destroy() {
        // Frees the native texture. The handle is then set to zero, which getHandle reports from
        // then on.
        destroyTexture(handle);
        handle = 0;
    }

    protected static native long createTexture(long deviceHandle, int width, int height, int pixelformat, int nativeFormat);

    protected native void destroyTexture(long textureHandle);

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final long getHandle() {
        return handle;
    }

    protected long sharedHandle = 0;

}
