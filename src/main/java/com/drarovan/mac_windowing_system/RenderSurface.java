package com.drarovan.mac_windowing_system;

import com.drarovan.graphics.PixelFormat;

/**
 * The double buffer of a window rendered through CoreVideo: the program draws into the drawing texture while the
 * display texture is on the screen; {@link #flush()} swaps them.
 */
class RenderSurface extends CoreVideoBufferedSurface {

    RenderSurface(final RenderStrategyBase strategy, final CocoaTopLevelWindowHandle handle, final int width,
            final int height, final PixelFormat format) {
        super(strategy, handle, width, height, format);
    }

    com.drarovan.windowing_system.WindowSurface getDisplayTexture() {
        return (com.drarovan.windowing_system.WindowSurface) getFrontBuffer();
    }

    com.drarovan.windowing_system.WindowSurface getDrawingTexture() {
        return (com.drarovan.windowing_system.WindowSurface) getBackBuffer();
    }

    void flush() {
        swapBuffers();
    }

    void dispose() {
        destroy();
    }
}
