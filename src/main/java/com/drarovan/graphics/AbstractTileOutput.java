package com.drarovan.graphics;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.base.geom.Rect;

import java.util.function.Consumer;

/**
 * A render target that gives each tile an output of its own and tells the consumer which rectangle was drawn when the
 * tile ends.
 * The output stays open until its user disposes it.
 */
public abstract class AbstractTileOutput implements RenderTarget
{
   protected AbstractTileOutput(final Consumer consumer)
   {
      this.consumer = consumer;
   }

   protected abstract GraphicsOutput allocateOutput(IntRectangle bounds);

   @Override
   public GraphicsOutput beginTile(final IntRectangle bounds)
   {
      currentBounds = bounds;
      return allocateOutput(bounds);
   }

   @Override
   public void endTile(final GraphicsOutput output)
   {
      output.flush();
      if (consumer != null && currentBounds != null)
         consumer.accept(new Rect(currentBounds.getX(), currentBounds.getY(), currentBounds.getWidth(),
               currentBounds.getHeight()));
      currentBounds = null;
   }

   @Override
   public void dispose()
   {
   }

   private final Consumer consumer;
   private IntRectangle currentBounds;
}
