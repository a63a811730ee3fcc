package com.drarovan.mac_windowing_system;

import com.drarovan.base.geom.Rect;
import com.drarovan.graphics.PixelFormat;
import com.drarovan.graphics.RenderTarget;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;

import unnamed.Asserts;

abstract class RenderStrategyBase {

    protected final PixelFormat format;
    protected final Lock lock = new ReentrantLock();
    protected boolean rendering;

    protected RenderStrategyBase(PixelFormat format) {
        this.format = format;
    }

    public void dispose() {

    }

    public boolean usesDoubleBuffering() {
        return false;
    }

    public abstract long createView(int height, int width, Object renderContext);

    public abstract void disposeBuffer(Object buffer);

    public abstract RenderTarget createOutput(Object buffer, Consumer<Rect> rectConsumer);

    protected abstract Object createBuffer(final CocoaTopLevelWindowHandle handle,
            final int height,
            final int width,
            final PixelFormat format);

    public abstract int getWidth(final Object buffer);

    public abstract int getHeight(final Object buffer);

    public Object getCurrentBuffer() {
        return null;
    }

    public void releaseContext(Object context) {

    }

    public Object getOrCreateBuffer(final CocoaTopLevelWindowHandle handle,
            Object buffer,
            final int height,
            final int width) {
        if (buffer != null && (getHeight(buffer) != height || getWidth(buffer) != width)) {
            disposeBuffer(buffer);
            buffer = null;
        }
        return buffer == null ? createBuffer(handle, height, width, format) : buffer;
    }

    public RenderTarget beginOutput(final CocoaTopLevelWindowHandle topLevel,
            final Consumer<Rect> rectConsumer,
            final Object renderTarget) {
        assert Asserts.isTrue(renderTarget != null);
        beginFrame(topLevel, renderTarget);
        return createOutput(renderTarget, rectConsumer);
    }

    protected void beginFrame(final CocoaTopLevelWindowHandle topLevel, final Object renderTarget) {
    }

    protected void prepareRender(final CocoaTopLevelWindowHandle handle,
            final Object renderTarget,
            final List<Rect> renderRects,
            final boolean clearAlpha) {
    }

    public void beginRender(final CocoaTopLevelWindowHandle topLevel) {
        assert Asserts.isTrue(!rendering);
        lock.lock();
        rendering = true;
    }

    public void render(final CocoaTopLevelWindowHandle topLevel,
            final List<Rect> renderRects,
            final Object renderTarget,
            final RenderTarget screenRenderOutput,
            final boolean clearAlpha,
            final boolean swapBufferAtomic) {
        assert Asserts.isTrue(rendering);
        assert Asserts.isTrue(renderRects != null);
        assert Asserts.isTrue(!renderRects.isEmpty());
        assert Asserts.isTrue(renderTarget != null);

        prepareRender(topLevel, renderTarget, renderRects, clearAlpha);
        drawToWindow(topLevel, renderTarget, renderRects, screenRenderOutput, swapBufferAtomic);

        rendering = false;
        lock.unlock();
    }

    protected abstract void drawToWindow(final CocoaTopLevelWindowHandle topLevel,
            final Object renderTarget,
            final List<Rect> renderRects,
            final RenderTarget screenRenderOutput,
            final boolean swapBufferAtomic);

    public final PixelFormat getFormat() {
        return format;
    }

}
