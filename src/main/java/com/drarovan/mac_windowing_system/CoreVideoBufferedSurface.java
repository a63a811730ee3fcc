/*
 * Double-buffered window surface whose two buffers are CoreVideo textures taken from the render
 * strategy's texture cache for the window. Each buffer is padded on the texture side, while
 * getWidth and getHeight report the size that was requested.
 */
package com.drarovan.mac_windowing_system;

import com.drarovan.graphics.PixelFormat;
import com.drarovan.windowing_system.WindowSurface;

public class CoreVideoBufferedSurface extends DoubleBufferedSurface {

    /**
     * Holds the requested size, not the padded texture size. It is set after super returns, so
     * createBuffer, which runs inside the super constructor, must not read it.
     */
    private final int width;
    private final int height;

    public CoreVideoBufferedSurface(RenderStrategyBase factory, CocoaTopLevelWindowHandle windowHandle, int w, int h, PixelFormat format) {
        super(factory, windowHandle, w, h, format);

        this.width = w;
        this.height = h;
    }

    protected CoreVideoTexture createTexture(RenderStrategyBase factory, CocoaTopLevelWindowHandle windowHandle, int w, int h, PixelFormat format) {
        final CoreVideoRenderStrategy strategy = (CoreVideoRenderStrategy)factory;

        // round width and height down to a multiple of 8, then add 8
        w = (int)Math.floor(w/8) * 8 + 8;
        // Integer division already drops the remainder. For example, 100 becomes 96 + 8 = 104, and
        // 96 also becomes 104, so a multiple of 8 still grows by 8.
        h =  (int)Math.floor(h/8) * 8 + 8;

        // The factory must be a CoreVideoRenderStrategy, or the cast above throws. The cache and
        // the video buffer address both come from the window's context.
        final TextureCacheRef cacheRef = strategy.getContext(windowHandle);
        final CoreVideoTextureCache textureCache = cacheRef.getCache();
        final long videoBuffer = cacheRef.getAddress();

        // Each call makes a new texture with its own pixel buffer.
        return textureCache.createTexture(windowHandle.getDisplay(), videoBuffer, w, h, format);
    }

    protected void destroyTexture(CoreVideoTexture texture) {
        texture.destroy();
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    protected void destroyBuffer(WindowSurface buffer) {
        destroyTexture((CoreVideoTexture) buffer);
    }

    @Override
    protected WindowSurface createBuffer(RenderStrategyBase factory, CocoaTopLevelWindowHandle windowHandle, int w, int h, PixelFormat format) {
        return createTexture(factory, windowHandle, w, h, format);
    }
}
