/*
 * Presents an offscreen buffer into a Cocoa window through native OpenGL calls. The constructor
 * creates a pixel format and, if usesFence allows, a fence; dispose releases both. beginRender
 * makes the window buffer's GL context current before the superclass runs. drawToWindow flattens
 * the dirty rectangles into parallel int arrays and passes them to one native copyToWindow call.
 * The handles for that call come from subclass hooks. Subclasses decide how a buffer maps to a
 * context, a source address and a source handle, and whether a shared handle is used.
 */
package com.drarovan.mac_windowing_system;

import com.drarovan.base.geom.Rect;
import com.drarovan.graphics.GlRenderTarget;
import com.drarovan.graphics.PixelFormat;
import com.drarovan.graphics.RenderTarget;

import java.util.List;

public abstract class OpenGlRenderStrategy extends RenderStrategyBase {

    /**
     * Native fence handle passed on every copyToWindow call; it is 0 when usesFence returns false.
     */
    protected final long fence;
    final long pixelFormat;

    public OpenGlRenderStrategy(PixelFormat format) {
        super(format);
        this.pixelFormat = createPixelFormat();
        if (pixelFormat == 0) {
            throw new RuntimeException("Could not create OpenGL pixel format");
        }
        // usesFence is called from this constructor, so an override runs before subclass fields
        // are initialised and must not depend on them.
        this.fence = usesFence() ? createFence() : 0;
    }

    @Override
    public void dispose() {
        super.dispose();
        if (pixelFormat != 0) {
            disposePixelFormat(pixelFormat);
        }
        if (fence > 0) {
            deleteFence(fence);
        }
    }

    @Override
    public void releaseContext(final Object renderContext) {
        // A null context is skipped; otherwise the subclass maps it to the native GL context
        // handle that gets disposed.
        if (renderContext != null) {
            disposeGLContext(getContext(renderContext));
        }
    }

    @Override
    public long createView(int height, int width, Object renderContext) {
        // The native call takes height before width, in the same order as this method's
        // parameters.
        return createNativeView(getContext(renderContext), pixelFormat, height, width);
    }

    private native long createNativeView(long contextHandle, long pixelFormat, int height, int width);

    private static native long createPixelFormat();

    private static native void disposePixelFormat(long pixelformat);

    protected static native long createGLContext(long pixelFormat);

    private static native void disposeGLContext(long renderContext);

    private native void makeGLContextCurrent(long contextHandle);

    private native long createFence();

    private native void deleteFence(long contextHandle);

    public abstract long getContext(Object buffer);

    protected abstract long getSourceAddress(Object buffer);

    protected abstract long getSourceHandle(Object buffer);

    /**
     * The default of 0 means no shared handle; subclasses override it to give copyToWindow one.
     */
    protected long getSharedHandle(Object buffer) {
        return 0;
    }

    /**
     * The default is no fence; an override returning true makes the constructor create one.
     */
    protected boolean usesFence() {
        return false;
    }

    @Override
    public void beginRender(final CocoaTopLevelWindowHandle topLevel) {
        // The context is made current before super.beginRender, so any GL work the superclass does
        // lands in this window's context.
        makeGLContextCurrent(getContext(topLevel.getBuffer()));
        super.beginRender(topLevel);
    }

    protected void drawToWindow(final CocoaTopLevelWindowHandle handle, final Object buffer, final List<Rect> renderRects,
            final GlRenderTarget output, final boolean swapBufferAtomic) {

        // Rectangles are split into four arrays that share index i, so native code receives only
        // primitives; the int casts truncate, so an x of 10.7 becomes 10.
        final int rectCount = renderRects.size();
        final int[] renderRectsX = new int[rectCount];
        final int[] renderRectsY = new int[rectCount];
        final int[] renderRectsWidth = new int[rectCount];
        final int[] renderRectsHeight = new int[rectCount];

        for (int i = 0; i < rectCount; ++i) {
            final Rect rect = renderRects.get(i);
            renderRectsX[i] = (int) rect.getX();
            renderRectsY[i] = (int) rect.getY();
            renderRectsWidth[i] = (int) rect.getWidth();
            renderRectsHeight[i] = (int) rect.getHeight();
        }
        final long bufferHandle = getSourceHandle(buffer);
        final long bufferAddress = getSourceAddress(buffer);
        // The context comes from the window's own buffer, not from the source buffer, so the copy
        // runs in the destination window's context.
        final long bufferContextHandle = getContext(handle.getBuffer());
        final long nativeViewHandle = handle.getNativeView();
        final long sharedHandle = getSharedHandle(buffer);
        copyToWindow(bufferHandle, bufferAddress, bufferContextHandle, nativeViewHandle, sharedHandle, fence, handle.getWidth(),
                handle.getHeight(),
                renderRectsX,
                renderRectsY, renderRectsWidth, renderRectsHeight, rectCount, swapBufferAtomic);
    }

    protected native void copyToWindow(long bufferHandle, long bufferAddress, final long renderContext, long viewHandle,
            long sharedHandle,
            long fenceHandle,
            int windoWidth, int windowHeight, int[] xPos, int[] yPos, int[] widths, int[] heights, int rectCount, boolean swapBufferAtomic);

    @Override
    protected void drawToWindow(final CocoaTopLevelWindowHandle handle, final Object buffer, final List<Rect> renderRects,
            final RenderTarget output, final boolean swapBufferAtomic) {
        // The cast requires output to be a GlRenderTarget; any other RenderTarget throws
        // ClassCastException here.
        drawToWindow(handle, buffer, renderRects, (GlRenderTarget) output, swapBufferAtomic);
    }
}
