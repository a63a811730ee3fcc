/*
 * Keeps two buffers from the subclass's createBuffer and swaps which one is front in swapBuffers.
 * Drawing through createGraphicsOutput targets the front buffer, drawRegion goes to the back
 * buffer, draw does nothing, and the size is the front buffer's. destroy hands both buffers to
 * destroyBuffer.
 */
package com.drarovan.mac_windowing_system;

import com.drarovan.graphics.GraphicsOutput;
import com.drarovan.graphics.PixelFormat;
import com.drarovan.graphics.Region;
import com.drarovan.windowing_system.WindowSurface;

public abstract class DoubleBufferedSurface implements WindowSurface {

    private final RenderStrategyBase surfaceFactory;
    private final CocoaDisplay display;

    private WindowSurface front;
    private WindowSurface back;

    /**
     * createBuffer is called from here, before any subclass constructor body has run, so subclass
     * fields are not yet set during it.
     */
    public DoubleBufferedSurface(RenderStrategyBase factory, CocoaTopLevelWindowHandle windowHandle, int w, int h, PixelFormat format) {
        this.surfaceFactory = factory;
        this.display = windowHandle.getDisplay();

        front = createBuffer(factory, windowHandle, w, h, format);
        back = createBuffer(factory, windowHandle, w, h, format);
    }

    @Override
    public void destroy() {
        destroyBuffer(front);
        destroyBuffer(back);
    }

    protected abstract WindowSurface createBuffer(RenderStrategyBase factory, CocoaTopLevelWindowHandle windowHandle, int w, int h, PixelFormat format);

    protected abstract void destroyBuffer(WindowSurface buffer);

    /**
     * Only the references are exchanged; no pixels are copied.
     */
    public void swapBuffers() {
        WindowSurface a = front;
        front = back;
        back = a;
    }

    public WindowSurface getFrontBuffer() {
        return front;
    }

    public WindowSurface getBackBuffer() {
        return back;
    }

    /**
     * Returns the graphics output of the front buffer.
     *
     * @return new instance of a graphics output
     */
    @Override
    public GraphicsOutput createGraphicsOutput() {
        return front.createGraphicsOutput();
    }

    @Override
    public void draw(GraphicsOutput texture, double destX, double destY) {
        // no-op
    }

    @Override
    public void drawRegion(GraphicsOutput texture, double destX, double destY, Region rectangle) {
        back.drawRegion(texture, destX, destY, rectangle);
    }

    @Override
    public int getWidth() {
        return front.getWidth();
    }

    @Override
    public int getHeight() {
        return front.getHeight();
    }
}
