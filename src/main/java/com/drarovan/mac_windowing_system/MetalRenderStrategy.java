/*
 * Draws window frames through Metal. The constructor checks the device, loads the shader library
 * from the path in the "metalLib" system property, and builds a texture pipeline and a sampler
 * pipeline. It then creates one command queue and one command buffer from that queue. Each frame,
 * beginFrame moves the BufferRing to its next buffer, newOutput wraps that buffer's memory in a
 * TileAllocatingOutput, prepareRender prepares it for the dirty rects, and drawToWindow passes the
 * rects and all native handles to copyToWindow. The Object-typed overrides from the base class
 * cast to BufferRing or TileAllocatingOutput and delegate to the typed methods.
 */
package com.drarovan.mac_windowing_system;

import com.drarovan.base.geom.Rect;
import com.drarovan.graphics.PixelFormat;
import com.drarovan.graphics.RenderTarget;
import com.drarovan.graphics.cairo.TileAllocatingOutput;

import java.util.List;
import java.util.function.Consumer;

import unnamed.Asserts;

public class MetalRenderStrategy extends RenderStrategyBase {

    /**
     * The device is created as a field initializer, before the constructor body runs, so a zero
     * handle there means it could not be loaded.
     */
    private final MetalDevice device = new MetalDevice();
    private final MetalLibrary library;
    private final MetalRenderPipelineState samplerPipeline;
    private MetalRenderPipelineState texturePipeline;
    private long commandQueue;
    private long commandBuffer;

    public MetalRenderStrategy(final PixelFormat format) throws NativeDialogException {
        super(format);

        if (device.getHandle() == 0) {
            throw new NativeDialogException("Metal graphics device could not be loaded.");
        }
        if(!device.supportsMetal()) {
            throw new NativeDialogException("Available graphics hardware does not support metal.");
        }
        this.library = new MetalLibrary(device, System.getProperty("metalLib"));
        // Each pipeline pairs a vertex function with a fragment function from the same library,
        // and drawToWindow passes both pipelines to the native copy.
        this.texturePipeline = new MetalRenderPipelineState(device, library, "calculateTextureVertex",
                "renderToTexture");
        this.samplerPipeline = new MetalRenderPipelineState(device, library, "calculateSamplerVertex",
                "sampleTexture");
        // The queue must exist before the command buffer, because the buffer is created from the
        // queue's handle.
        this.commandQueue = createMetalCommandQueue(device.getHandle());
        this.commandBuffer = createMetalCommandBuffer(commandQueue);
    }

    @Override
    public void dispose() {
        // Handles are set to zero after disposal, so a second dispose skips these native calls and
        // the getters' assertions fail afterwards.
        if (commandQueue != 0) {
            disposeMetalCommandQueue(commandQueue);
            commandQueue = 0;
        }

        if (commandBuffer != 0) {
            disposeMetalCommandBuffer(commandBuffer);
            commandBuffer = 0;
        }
        samplerPipeline.dispose();
        texturePipeline.dispose();
        this.library.dispose();
        this.device.dispose();
        // The base dispose runs last, after every Metal object of this class has been released.
        super.dispose();
    }

    @Override
    public boolean usesDoubleBuffering() {
        return false;
    }

    @Override
    public long createView(int height, int width, Object renderContext) {
        return createNativeView(device.getHandle(), height, width);
    }

    private native long createNativeView(long handle, int height, int width);

    protected BufferRing newBuffer(final CocoaTopLevelWindowHandle handle, final int height, final int width,
            final PixelFormat format) {
        // A ring of two buffers on this device; beginFrame rotates between them each frame.
        return new BufferRing(device.getHandle(), height, width, format, 2);
    }

    public void releaseBuffer(final BufferRing buffer) {
        buffer.release();
    }

    /**
     * The output paints straight into the current buffer's memory block, and its size comes from
     * the ring's texture, not from the size first requested.
     */
    public TileAllocatingOutput newOutput(final BufferRing buffer, final Consumer<Rect> rectConsumer) {
        return new TileAllocatingOutput(buffer.getCurrentBuffer().getMemoryBlock(), getWidthOf(buffer),
                getHeightOf(buffer),
                getFormat(), rectConsumer);
    }

    public int getWidthOf(final BufferRing buffer) {
        return buffer.getTexture().getWidth();
    }

    public int getHeightOf(final BufferRing buffer) {
        return buffer.getTexture().getHeight();
    }

    /**
     * nextBuffer is called before beginOutput creates the output, so the output writes into the
     * newly current buffer rather than the one last shown.
     */
    protected void beginFrame(final CocoaTopLevelWindowHandle handle, final BufferRing buffer) {
        super.beginFrame(handle, buffer);
        buffer.nextBuffer().prepare();
    }

    protected void prepareRender(final CocoaTopLevelWindowHandle handle, final BufferRing buffer,
            final List<Rect> renderRects,
            final boolean clearAlpha) {
        // The current buffer is prepared for the dirty rects before the base hook runs.
        buffer.getCurrentBuffer().prepare(renderRects);
        super.prepareRender(handle, buffer, renderRects, clearAlpha);
    }

    protected void drawToWindow(final CocoaTopLevelWindowHandle handle, final BufferRing buffer,
            final List<Rect> renderRects, final TileAllocatingOutput output, final boolean swapControlActive) {
        // The rects are flattened into five parallel primitive arrays for the native call, and
        // index i refers to the same rect in every array.
        final int rectCount = renderRects.size();
        final int[] renderRectsX = new int[rectCount];
        final int[] renderRectsY = new int[rectCount];
        final int[] renderRectsWidth = new int[rectCount];
        final int[] renderRectsHeight = new int[rectCount];
        final int[] renderRectsStride = new int[rectCount];

        for (int i = 0; i < rectCount; ++i) {
            final Rect rect = renderRects.get(i);
            renderRectsX[i] = rect.getIntX();
            renderRectsY[i] = rect.getIntY();
            renderRectsWidth[i] = rect.getIntWidth();
            renderRectsHeight[i] = rect.getIntHeight();
            // Each rect's row stride is derived from its own width and the pixel format, not from
            // the full buffer width.
            renderRectsStride[i] = MetalBuffer.alignedStride(rect.getIntWidth(), format);
        }
        final long texture = buffer.getTexture().getHandle();
        final long bufferContentAddress = buffer.getCurrentBuffer().getContentAddress();
        // These locals shadow the pipeline fields and hold only their raw native handles.
        final long texturePipeline = this.texturePipeline.getHandle();
        final long samplerPipeline = this.samplerPipeline.getHandle();
        // The output offset is cast from long to int before it crosses into native code.
        copyToWindow(texture, bufferContentAddress, (int) output.getOffset(), device.getHandle(), texturePipeline,
                samplerPipeline,
                getCommandQueue(), getCommandBuffer(), handle.getNativeView(), getWidthOf(buffer),
                getHeightOf(buffer), renderRectsX, renderRectsY,
                renderRectsWidth, renderRectsHeight, renderRectsStride, rectCount, swapControlActive);
    }

    protected native void copyToWindow(long textureHandle,
            long bufferContentAddress,
            int offset,
            long deviceHandle,
            long texturePipelineHandle,
            long samplerPipelineHandle,
            long commandQueueHandle,
            long commandBufferHandle,
            long viewHandle,
            int bufferWidth,
            int bufferHeight,
            int[] renderRectsX,
            int[] renderRectsY,
            int[] renderRectsWidth,
            int[] renderRectsHeight,
            int[] renderRectsStrie, int rectCount, boolean swapBufferAtomic);

    public long getCommandQueue() {
        // The check runs only when assertions are enabled; otherwise a disposed strategy returns
        // 0.
        assert Asserts.isTrue(commandQueue != 0);
        return commandQueue;
    }

    public long getCommandBuffer() {
        assert Asserts.isTrue(commandBuffer != 0);
        return commandBuffer;
    }

    private static native long createMetalCommandQueue(long deviceHandle);

    private static native void disposeMetalCommandQueue(long deviceHandle);

    private static native long createMetalCommandBuffer(long commandQueueHandle);

    private static native void disposeMetalCommandBuffer(long commandBufferHandle);

    /**
     * Any buffer reaching this strategy must be a BufferRing, or the cast throws
     * ClassCastException.
     */
    @Override
    protected void prepareRender(final CocoaTopLevelWindowHandle handle, final Object buffer,
            final List<Rect> renderRects, final boolean clearAlpha) {
        prepareRender(handle, (BufferRing) buffer, renderRects, clearAlpha);
    }

    @Override
    protected void beginFrame(final CocoaTopLevelWindowHandle handle, final Object buffer) {
        beginFrame(handle, (BufferRing) buffer);
    }

    @Override
    protected void drawToWindow(final CocoaTopLevelWindowHandle handle, final Object buffer,
            final List<Rect> renderRects, final RenderTarget output, final boolean swapControlActive) {
        // The output must be the TileAllocatingOutput produced by createOutput.
        drawToWindow(handle, (BufferRing) buffer, renderRects, (TileAllocatingOutput) output, swapControlActive);
    }

    @Override
    protected Object createBuffer(final CocoaTopLevelWindowHandle handle, final int height, final int width,
            final PixelFormat format) {
        return newBuffer(handle, height, width, format);
    }

    @Override
    public int getHeight(final Object buffer) {
        return getHeightOf((BufferRing) buffer);
    }

    @Override
    public int getWidth(final Object buffer) {
        return getWidthOf((BufferRing) buffer);
    }

    @Override
    public RenderTarget createOutput(final Object buffer, final Consumer<Rect> rectConsumer) {
        return newOutput((BufferRing) buffer, rectConsumer);
    }

    @Override
    public void disposeBuffer(final Object buffer) {
        releaseBuffer((BufferRing) buffer);
    }

}
