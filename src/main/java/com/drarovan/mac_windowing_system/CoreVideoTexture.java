package com.drarovan.mac_windowing_system;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.graphics.GraphicsOutput;
import com.drarovan.graphics.Region;
import com.drarovan.graphics.cairo.CairoBitmap;
import com.drarovan.graphics.PixelFormat;
import com.drarovan.graphics.cairo.CairoBitmapSurface;
import com.drarovan.graphics.cairo.CairoGraphicsOutput;

import unnamed.Checks;

/**
 * Encapsulates a CVTexture instance, which handles an OpenGL texture.
 */
class CoreVideoTexture extends OpenGlTexture {
    private CoreVideoPixelBuffer pixelBuffer;
    private final CoreVideoTextureCache textureCache;

    private long cachedTexture;

    /**
     * Instantiates a new CVTexture instance. The constructor creates a pixel
     * buffer of the given width, height and format, and then queries the
     * OpenGL texture id and target from the CVTexture.
     *
     * @param display  The display owning this texture
     * @param textureCache  The texture cache to use, must be non-null
     * @param native_video_buffer  The native video buffer object to use
     * @param width  The width of the buffer to create
     * @param height The height of the buffer to create
     * @param format The pixel format of the buffer to create
     */
    public CoreVideoTexture(CocoaDisplay display, CoreVideoTextureCache textureCache, long native_video_buffer, int width, int height, PixelFormat format) {
        super(display);
        assert Checks.verify(textureCache != null);

        this.textureCache = textureCache;
        pixelBuffer = CoreVideoPixelBuffer.create(textureCache.getPixelBufferPool(), width, height, format);
        // The pixel buffer must exist first, because the texture is made from its id. The row
        // bytes here match the stride that asBitmap uses.
        cachedTexture = createTextureFromCache(this.textureCache.getNativeCache(), pixelBuffer.getBufferId(), native_video_buffer, CairoBitmapSurface.computeStride(format, width));
        // The texture id and target are read once here and kept after that.
        this.handle = getTextureId(cachedTexture);
        this.sharedHandle = getTarget(cachedTexture);
    }

    protected native long createTextureFromCache(long native_cache, long textureBufferId, long native_video_buffer, int rowBytes);

    private native void disposeCachedTexture(long nativeObject);

    private native long getTextureId(long nativeObject);

    private native long getTarget(long nativeObject);

    /**
     * Locks the underlying CVPixelBuffer instance, making its memory area
     * accessible via getBufferAddress().
     */
    @Override
    public void lock() {
      pixelBuffer.lockBuffer();
    }

    /**
     * Unlocks the CVPixelBuffer instance, making its memory area
     * inaccessible. Any access to the result of the call to
     * getBufferAddress() is illegal after this method is called.
     */
    @Override
    public void unlock() {
      pixelBuffer.unlockBuffer();
    }

    /**
     * Returns a GraphicsOutput instance that controls this texture's
     * underlying data.
     */
    @Override
    public GraphicsOutput createGraphicsOutput() {
        // Needs a non-zero address, which comes from the pixel buffer.
        long addr = getBufferAddress();
        assert Checks.verify(addr != 0);
        CairoBitmapSurface cgso = new CairoBitmapSurface(
          pixelBuffer.getMemoryBlock(),
          getWidth(), getHeight(),
          pixelBuffer.getFormat() );
        return new CairoGraphicsOutput( cgso, true );
    }

    @Override
    /**
     * Releases and dispose this OpenGL texture. The underlying CVVTexture is
     * not unlocked.
     */
    public void destroy() {
        // The cached texture is disposed before the pixel buffer it was made from is closed.
        // Afterwards the getters return 0, and lock and unlock must not be called.
        disposeCachedTexture(cachedTexture);
        cachedTexture = 0;

        pixelBuffer.close();
        pixelBuffer = null;
    }

    /**
     * Returns the handle of the cached texture wrapper.
     */
    /** The GPU gives the texture up: the program may write its pixels. */
    void releaseTexture() {
        lock();
    }

    /** The GPU takes the texture back to draw it. */
    void acquireTexture() {
        unlock();
    }

    @Override
    public void draw(final GraphicsOutput target, final double destX, final double destY) {
        target.drawImage(asBitmap(), destX, destY);
    }

    @Override
    public void drawRegion(final GraphicsOutput target, final double destX, final double destY, final Region region) {
        // save and restore keep the clip from staying on the target after this call.
        target.save();
        target.newPath();
        for (final IntRectangle r : region.getRectangles()) {
            // Each region rectangle is offset by the destination point, as is the image.
            target.rectangle(destX + r.getX(), destY + r.getY(), r.getWidth(), r.getHeight());
        }
        target.clip();
        target.drawImage(asBitmap(), destX, destY);
        target.restore();
    }

    private CairoBitmap asBitmap() {
        // Builds a new bitmap wrapper over the pixel buffer's memory block on each call.
        return new CairoBitmap(pixelBuffer.getMemoryBlock(), getWidth(), getHeight(),
                CairoBitmapSurface.computeStride(pixelBuffer.getFormat(), getWidth()), pixelBuffer.getFormat(), false);
    }

    public final long getCachedTextureHandle() {
        return cachedTexture;
    }

    /** The OpenGL target of the texture, queried when it was made. */
    public long getTarget() {
        return sharedHandle;
    }

    public long getBufferAddress() {
        return pixelBuffer != null ? pixelBuffer.getAddress() : 0;
    }

    @Override
    public final int getWidth() {
        return pixelBuffer != null ? pixelBuffer.getWidth() : 0;
    }

    @Override
    public final int getHeight() {
        return pixelBuffer != null ? pixelBuffer.getHeight() : 0;
    }

    public CoreVideoPixelBuffer getPixelBuffer() {
        return pixelBuffer;
    }

}
