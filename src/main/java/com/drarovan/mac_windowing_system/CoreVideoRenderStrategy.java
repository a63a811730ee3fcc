/*
 * Renders windows through an OpenGL context paired with a CoreVideo texture cache, and builds each
 * window's buffer as a RenderSurface. The base class calls the Object-typed overrides, which cast
 * their arguments and delegate to the typed methods. Drawing goes into the surface's drawing
 * texture, whose pixel buffer backs a Cairo bitmap target, while the texture id and target come
 * from the display texture. Each surface render acquires the drawing texture, renders through the
 * base class, then flushes the surface, and each frame ends by flushing the context's texture
 * cache.
 */
package com.drarovan.mac_windowing_system;

import com.drarovan.graphics.BitmapRenderTarget;
import com.drarovan.graphics.RenderProperties;
import com.drarovan.graphics.RenderTarget;
import com.drarovan.graphics.cairo.CairoBitmapSurface;

import java.util.List;
import java.util.function.Consumer;

public class CoreVideoRenderStrategy extends SurfaceRenderStrategy {
   public CoreVideoRenderStrategy( RenderProperties properties )
   {
      super(properties);
   }

   @Override
   public void destroy()
   {
      super.destroy();
   }

   @Override
   public Object createContext()
   {
      // pixelFormat is the inherited field; a result of 0 is treated as failure and raised as a
      // RuntimeException instead of returning a context.
      long context = createGLContext(this.pixelFormat);
      if (context == 0L) {
         throw new RuntimeException("Could not create OpenGL context");
      } else {
         CoreVideoTextureCache textureCache = new CoreVideoTextureCache(context);
         // The returned object pairs the raw context with its texture cache, and later methods
         // cast the context object back to TextureCacheRef.
         return new TextureCacheRef(context, textureCache);
      }
   }

   @Override
   public void destroyContext( Object context )
   {
      // The base class tears down its part first; the null check then guards the cast before the
      // texture cache is released.
      super.destroyContext(context);
      if (context != null) {
         ((TextureCacheRef)context).getCache().release();
      }
   }

   protected RenderSurface createSurface( CocoaTopLevelWindowHandle handle, int width, int height, RenderProperties properties )
   {
      return new RenderSurface(this, handle, width, height, properties);
   }

   public void disposeSurface( RenderSurface surface )
   {
      surface.dispose();
   }

   @Override
   public long getContextAddress( Object surface )
   {
      // Expects the object made by createContext; any other type throws ClassCastException.
      return ((TextureCacheRef)surface).getAddress();
   }

   protected long getTextureId( RenderSurface target )
   {
      // Id and target are read from the display texture, whereas the bitmap target and rendering
      // use the drawing texture.
      return ((CoreVideoTexture)target.getDisplayTexture()).getCachedTextureHandle();
   }

   protected long getTextureTarget( RenderSurface target )
   {
      return ((CoreVideoTexture)target.getDisplayTexture()).getTarget();
   }

   public BitmapRenderTarget createBitmapTarget( RenderSurface target, Consumer pixelFormat )
   {
      CoreVideoTexture texture = (CoreVideoTexture)target.getDrawingTexture();
      CoreVideoPixelBuffer buffer = texture.getPixelBuffer();
      // The Cairo surface draws straight into the pixel buffer's memory, sized by the texture's
      // width and height and using the buffer's own format.
      CairoBitmapSurface surface = new CairoBitmapSurface(buffer.getMemoryBlock(), texture.getWidth(), texture.getHeight(), buffer.getFormat());
      return new BitmapRenderTarget(surface, pixelFormat, true);
   }

   public int getHeight( RenderSurface surface )
   {
      return surface.getHeight();
   }

   public int getWidth( RenderSurface surface )
   {
      return surface.getWidth();
   }

   protected void releaseSurface( CocoaTopLevelWindowHandle handle, RenderSurface surface )
   {
      super.releaseSurface(handle, surface);
      // The base class releases first, then the drawing texture is released, matching the acquire
      // done in renderSurface.
      CoreVideoTexture texture = (CoreVideoTexture)surface.getDrawingTexture();
      texture.releaseTexture();
   }

   protected void renderSurface( CocoaTopLevelWindowHandle handle, RenderSurface surface, List damagedArea, boolean performNow )
   {
      CoreVideoTexture texture = (CoreVideoTexture)surface.getDrawingTexture();
      // The drawing texture must be acquired before the base render writes to it, and the surface
      // is flushed only after that render returns.
      texture.acquireTexture();
      super.renderSurface(handle, surface, damagedArea, performNow);
      this.flushSurface(surface);
   }

   protected void flushSurface( RenderSurface surface )
   {
      surface.flush();
   }

   public void renderFrame( CocoaTopLevelWindowHandle handle, List damagedArea, RenderSurface surface, BitmapRenderTarget target, boolean withImmediateUpdate, boolean performNow )
   {
      super.renderFrame(handle, damagedArea, surface, target, withImmediateUpdate, performNow);
      // Requires the handle's buffer to be a TextureCacheRef; its cache is flushed once per frame,
      // after the base class has rendered.
      TextureCacheRef context = this.getContext(handle);
      context.getCache().flushCache();
   }

   public TextureCacheRef getContext( CocoaTopLevelWindowHandle handle )
   {
      return (TextureCacheRef)handle.getBuffer();
   }

   /**
    * Like the overrides below, this casts the untyped argument and delegates to the typed method;
    * an argument of the wrong type throws ClassCastException.
    */
   @Override
   protected long getTextureTarget( Object target )
   {
      return this.getTextureTarget((RenderSurface)target);
   }

   @Override
   protected long getTextureId( Object target )
   {
      return this.getTextureId((RenderSurface)target);
   }

   @Override
   public void renderFrame( CocoaTopLevelWindowHandle handle, List damagedArea, Object surface, RenderTarget target, boolean withImmediateUpdate, boolean performNow )
   {
      this.renderFrame(handle, damagedArea, (RenderSurface)surface, (BitmapRenderTarget)target, withImmediateUpdate, performNow);
   }

   @Override
   protected void renderSurface( CocoaTopLevelWindowHandle handle, Object surface, List damagedArea, boolean performNow )
   {
      this.renderSurface(handle, (RenderSurface)surface, damagedArea, performNow);
   }

   @Override
   protected void releaseSurface( CocoaTopLevelWindowHandle handle, Object surface )
   {
      this.releaseSurface(handle, (RenderSurface)surface);
   }

   @Override
   protected Object createBuffer( CocoaTopLevelWindowHandle handle, int width, int height, RenderProperties properties )
   {
      // Buffers given to the base class are RenderSurface objects, which is the type the casting
      // overrides expect.
      return this.createSurface(handle, width, height, properties);
   }

   @Override
   public int getWidth( Object texture )
   {
      return this.getWidth((RenderSurface)texture);
   }

   @Override
   public int getHeight( Object texture )
   {
      return this.getHeight((RenderSurface)texture);
   }

   @Override
   public RenderTarget createBitmapTarget( Object texture, Consumer pixelFormat )
   {
      return this.createBitmapTarget((RenderSurface)texture, pixelFormat);
   }

   @Override
   public void disposeBuffer( Object surface )
   {
      this.disposeSurface((RenderSurface)surface);
   }
}
