/*
 * Base class for per-window render strategies, holding the frame lifecycle and a lock that guards
 * it. beginRender takes the lock and sets the rendering flag. beginOutput or createContext starts
 * a frame and creates its output, and present or render ends it: the prepareRender and
 * drawToWindow hooks run, then the flag is cleared and the lock released. ReentrantLock only lets
 * its owning thread unlock it, so the same thread must start and finish a frame. prepareBuffer
 * reuses a buffer while its size still matches.
 */
package com.drarovan.mac_windowing_system;

import com.drarovan.base.geom.Bounds;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.Rectangle;
import com.drarovan.graphics.GraphicsContext;
import java.util.ArrayList;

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
    /**
     * The lock is taken in beginRender and released at the end of render, or in present when no
     * rect is left to draw.
     */
    protected final Lock lock = new ReentrantLock();
    /**
     * True from beginRender until the frame ends; only the assertions read it.
     */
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
            final int width,
            final int height,
            final PixelFormat format);

    public abstract int getWidth(final Object buffer);

    public abstract int getHeight(final Object buffer);

    public Object getCurrentBuffer() {
        return null;
    }

    public void releaseContext(Object context) {

    }

    /** Makes the render context of a window (such as an OpenGL context); none by default. */
    public Object createContext() {
        return null;
    }

    public void destroyContext(final Object context) {
        releaseContext(context);
    }

    /** Opens the graphics context for painting a frame of the window into the buffer. */
    public GraphicsContext createContext(final CocoaTopLevelWindowHandle topLevel, final Consumer dirtyCallback,
            final Object buffer) {
        // The rect consumer ignores what it receives, and beginOutput runs beginFrame before it
        // creates the output.
        final RenderTarget target = beginOutput(topLevel, rect -> { }, buffer);
        return FrameGraphics.open(target, getWidth(buffer), getHeight(buffer), dirtyCallback);
    }

    /** Shows the painted areas of the frame (bounds of any of the geometry classes) in the window. */
    public void present(final CocoaTopLevelWindowHandle topLevel, final List renderedBounds, final Object buffer,
            final GraphicsContext graphics, final boolean clearAlpha, final boolean swapBufferAtomic) {
        final FrameGraphics frame = (FrameGraphics) graphics;
        // The frame is finished before its bounds are converted and drawn.
        frame.finish();
        final List<Rect> rects = new ArrayList<>(renderedBounds.size());
        // Elements of unknown type become null and are dropped, as are rects whose width or height
        // is not positive, for example a Rectangle 0 wide.
        for (final Object bounds : renderedBounds) {
            final Rect rect = toRect(bounds);
            if (rect != null && rect.getWidth() > 0 && rect.getHeight() > 0) {
                rects.add(rect);
            }
        }
        // With nothing to draw, the frame still ends here: the flag is cleared and the lock
        // released so the next beginRender can proceed.
        if (rects.isEmpty()) {
            rendering = false;
            lock.unlock();
            return;
        }
        render(topLevel, rects, buffer, frame.getTarget(), clearAlpha, swapBufferAtomic);
    }

    static Rect toRect(final Object bounds) {
        // A Rect is returned as the same object; Bounds, DoubleRectangle and Rectangle are copied
        // into a new Rect.
        if (bounds instanceof Rect) {
            return (Rect) bounds;
        }
        if (bounds instanceof Bounds) {
            final Bounds b = (Bounds) bounds;
            return new Rect(b.getX(), b.getY(), b.getWidth(), b.getHeight());
        }
        if (bounds instanceof DoubleRectangle) {
            final DoubleRectangle b = (DoubleRectangle) bounds;
            return new Rect(b.getX(), b.getY(), b.getWidth(), b.getHeight());
        }
        if (bounds instanceof Rectangle) {
            final Rectangle b = (Rectangle) bounds;
            return new Rect(b.getX(), b.getY(), b.getWidth(), b.getHeight());
        }
        return null;
    }

    public Object prepareBuffer(final CocoaTopLevelWindowHandle handle,
            Object buffer,
            final int width,
            final int height) {
        // A mismatch in either dimension replaces the buffer; for example, an 800x600 buffer asked
        // for 800x601 is disposed and a new one is created. A null buffer is always created fresh.
        if (buffer != null && (getHeight(buffer) != height || getWidth(buffer) != width)) {
            disposeBuffer(buffer);
            buffer = null;
        }
        return buffer == null ? createBuffer(handle, width, height, format) : buffer;
    }

    public RenderTarget beginOutput(final CocoaTopLevelWindowHandle topLevel,
            final Consumer<Rect> rectConsumer,
            final Object renderTarget) {
        assert Asserts.isTrue(renderTarget != null);
        // beginFrame runs before createOutput, so a subclass can switch its current buffer first.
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
        // If another thread holds the lock, this call blocks until that thread's frame ends.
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
        // present returns early on an empty list, so it never reaches this assertion.
        assert Asserts.isTrue(!renderRects.isEmpty());
        assert Asserts.isTrue(renderTarget != null);

        // Subclasses prepare the target before drawing to the window.
        prepareRender(topLevel, renderTarget, renderRects, clearAlpha);
        drawToWindow(topLevel, renderTarget, renderRects, screenRenderOutput, swapBufferAtomic);

        // If drawToWindow throws, these steps are skipped and the lock stays held.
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
