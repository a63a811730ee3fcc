/*
 * Gives the hooks of the OpenGL strategy surface-specific names. Each override only calls a
 * renamed method. Each renamed method either calls the super implementation or is abstract, so
 * subclasses change behavior through the renamed methods and the base class still reaches them
 * through the overrides. The RenderProperties kept from construction let the format-only
 * createBuffer hand subclasses the full properties.
 */
package com.drarovan.mac_windowing_system;

import com.drarovan.base.geom.Rect;
import com.drarovan.graphics.PixelFormat;
import com.drarovan.graphics.RenderProperties;
import com.drarovan.graphics.RenderTarget;

import java.util.List;
import java.util.function.Consumer;

/**
 * An OpenGL render strategy that draws a window into a {@link RenderSurface}, under the names that
 * {@link CoreVideoRenderStrategy} gives the steps of {@link RenderStrategyBase}: a frame begins by releasing the
 * surface to the program, is rendered through the surface and shown by rendering the frame.
 */
abstract class SurfaceRenderStrategy extends OpenGlRenderStrategy {

    /**
     * Kept because the superclass receives only the format taken from these properties.
     */
    private final RenderProperties properties;

    protected SurfaceRenderStrategy(final RenderProperties properties) {
        super(properties.getFormat());
        this.properties = properties;
    }

    public void destroy() {
        // This calls super.dispose and not this.dispose. The override of dispose calls destroy, so
        // calling this.dispose here would recurse without end. A subclass that overrides destroy
        // without calling super.destroy skips the superclass disposal.
        super.dispose();
    }

    @Override
    public void dispose() {
        destroy();
    }

    public abstract long getContextAddress(Object context);

    @Override
    public long getContext(final Object context) {
        return getContextAddress(context);
    }

    protected abstract long getTextureTarget(Object surface);

    @Override
    protected long getSharedHandle(final Object surface) {
        return getTextureTarget(surface);
    }

    protected abstract long getTextureId(Object surface);

    @Override
    protected long getSourceHandle(final Object surface) {
        return getTextureId(surface);
    }

    @Override
    protected long getSourceAddress(final Object surface) {
        // The surface must be a RenderSurface whose drawing texture is a CoreVideoTexture;
        // otherwise the casts throw ClassCastException.
        return ((CoreVideoTexture) ((RenderSurface) surface).getDrawingTexture()).getBufferAddress();
    }

    protected void releaseSurface(final CocoaTopLevelWindowHandle handle, final Object surface) {
        // This calls super.beginFrame, because this class's beginFrame calls back into
        // releaseSurface.
        super.beginFrame(handle, surface);
    }

    @Override
    protected void beginFrame(final CocoaTopLevelWindowHandle handle, final Object surface) {
        releaseSurface(handle, surface);
    }

    protected void renderSurface(final CocoaTopLevelWindowHandle handle, final Object surface, final List damagedArea,
            final boolean performNow) {
        // Calls the superclass so the override of prepareRender, which calls renderSurface, does
        // not loop.
        super.prepareRender(handle, surface, damagedArea, performNow);
    }

    @Override
    protected void prepareRender(final CocoaTopLevelWindowHandle handle, final Object surface,
            final List<Rect> damagedArea, final boolean clearAlpha) {
        // The fourth flag goes on unchanged in the same position.
        renderSurface(handle, surface, damagedArea, clearAlpha);
    }

    public void renderFrame(final CocoaTopLevelWindowHandle handle, final List damagedArea, final Object surface,
            final RenderTarget target, final boolean withImmediateUpdate, final boolean performNow) {
        // Calls super.render; this class's render calls renderFrame, so calling it here would
        // loop.
        super.render(handle, damagedArea, surface, target, withImmediateUpdate, performNow);
    }

    @Override
    public void render(final CocoaTopLevelWindowHandle handle, final List<Rect> damagedArea, final Object surface,
            final RenderTarget target, final boolean clearAlpha, final boolean swapBufferAtomic) {
        // clearAlpha and swapBufferAtomic arrive as withImmediateUpdate and performNow, by
        // position.
        renderFrame(handle, damagedArea, surface, target, clearAlpha, swapBufferAtomic);
    }

    public abstract RenderTarget createBitmapTarget(Object surface, Consumer rectConsumer);

    @Override
    public RenderTarget createOutput(final Object surface, final Consumer<Rect> rectConsumer) {
        // The typed consumer is passed on as the raw Consumer the abstract method takes.
        return createBitmapTarget(surface, rectConsumer);
    }

    protected abstract Object createBuffer(CocoaTopLevelWindowHandle handle, int width, int height,
            RenderProperties properties);

    @Override
    protected Object createBuffer(final CocoaTopLevelWindowHandle handle, final int width, final int height,
            final PixelFormat format) {
        // The format argument is dropped; the properties from construction, whose format went to
        // the superclass, are used instead.
        return createBuffer(handle, width, height, properties);
    }
}
