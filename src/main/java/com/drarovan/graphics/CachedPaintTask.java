/*
 * Lazily creates one graphics context on the first getGraphics call, initialises it, and returns
 * that same instance for every clip rectangle until releaseGraphics disposes it.
 */
package com.drarovan.graphics;

import com.drarovan.base.geom.Rectangle;

import java.util.function.Consumer;

/**
 * Base task with a single cached graphics context.
 */
public abstract class CachedPaintTask extends PaintTask
{
   private GraphicsContext cached;

   public CachedPaintTask(final Consumer sizeCallback)
   {
      super(sizeCallback);
   }

   @Override
   public void releaseGraphics()
   {
      if (cached != null)
      {
         cached.dispose();
         // Clearing the slot makes the next getGraphics build and initialise a fresh context.
         cached = null;
      }
   }

   @Override
   public GraphicsContext getGraphics(final Rectangle clipRect)
   {
      if (cached == null)
      {
         cached = createGraphics();
         initGraphics(cached);
      }

      return cached;
   }

   protected abstract GraphicsContext createGraphics();
}
