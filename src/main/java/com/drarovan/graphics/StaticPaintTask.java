/*
 * Cached paint task whose single context is opened from a GraphicsSource on first use. Releasing
 * disposes the cached context and, only when preserveSourceSize is set, also disposes the source
 * and drops the reference.
 */
package com.drarovan.graphics;

import java.util.function.Consumer;

/**
 * Paint task with a cached graphics context obtained from a source.
 */
public class StaticPaintTask extends CachedPaintTask
{
   private GraphicsSource source;
   /**
    * Governs only whether releaseGraphics disposes the source; it plays no part in creating
    * contexts.
    */
   private final boolean preserveSourceSize;

   public StaticPaintTask(final GraphicsSource source, final Consumer sizeCallback)
   {
      this(source, sizeCallback, false);
   }

   public StaticPaintTask(final GraphicsSource source, final Consumer sizeCallback, final boolean preserveSourceSize)
   {
      super(sizeCallback);
      this.source = source;
      this.preserveSourceSize = preserveSourceSize;
   }

   @Override
   public void releaseGraphics()
   {
      // The source is disposed before the cached context is released by the base class.
      if (preserveSourceSize && source != null)
      {
         source.dispose();
         source = null;
      }
      super.releaseGraphics();
   }

   @Override
   protected GraphicsContext createGraphics()
   {
      return source.openGraphics();
   }
}
