package com.drarovan.graphics;

import com.drarovan.base.geom.Rectangle;

import java.util.function.Consumer;

/**
 * A paint job that hands out graphics contexts for a clip rectangle; new contexts are set up with {@link #initGraphics}
 * and the size callback, which hears of the size of each context handed out.
 */
public abstract class PaintTask
{
   public PaintTask(final Consumer sizeCallback)
   {
      this.sizeCallback = sizeCallback;
   }

   public abstract GraphicsContext getGraphics(Rectangle clipRect);

   public abstract void releaseGraphics();

   protected void initGraphics(final GraphicsContext g)
   {
      if (sizeCallback != null)
         sizeCallback.accept(g.getBounds());
   }

   private final Consumer sizeCallback;
}
