package com.drarovan.mac_windowing_system;

import com.drarovan.graphics.RenderProperties;

/**
 * The double buffer of a window rendered through CoreVideo: the program draws into the drawing texture while the
 * display texture is on the screen; {@link #flush()} swaps them.
 */
class RenderSurface extends CoreVideoBufferedSurface {

    RenderSurface(final RenderStrategyBase strategy, final CocoaTopLevelWindowHandle handle, final int width,
            final int height, final RenderProperties properties) {
        super(strategy, handle, width, height, properties.getFormat());
    }

    com.drarovan.windowing_system.WindowSurface getDisplayTexture() {
        return getFrontBuffer();
    }

    com.drarovan.windowing_system.WindowSurface getDrawingTexture() {
        return getBackBuffer();
    }

    /**
     * After the swap the texture just drawn is the display texture, and the former display texture
     * becomes the one drawn into next.
     */
    void flush() {
        swapBuffers();
    }

    void dispose() {
        destroy();
    }
}
