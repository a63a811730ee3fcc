/*
 * Supplies each tile's output for AbstractTileOutput: a new output of the one surface, clipped to
 * the tile's rectangle and, when clearTiles is set, wiped there first.
 */
package com.drarovan.graphics;

import com.drarovan.base.geom.IntRectangle;

import java.util.function.Consumer;

/** A render target over one surface: every tile draws into the surface, clipped to the tile. */
public class BitmapRenderTarget extends AbstractTileOutput
{
   public BitmapRenderTarget(final Surface surface, final Consumer consumer, final boolean clearTiles)
   {
      super(consumer);
      this.surface = surface;
      this.clearTiles = clearTiles;
   }

   public Surface getSurface()
   {
      return surface;
   }

   @Override
   protected GraphicsOutput allocateOutput(final IntRectangle bounds)
   {
      final GraphicsOutput output = surface.createGraphicsOutput();
      output.rectangle(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
      output.clip();
      // The CLEAR paint wipes only the clipped tile; OVER is then set explicitly so later drawing
      // blends normally.
      if (clearTiles)
      {
         output.setOperator(Operator.CLEAR);
         output.paint();
         output.setOperator(Operator.OVER);
      }
      return output;
   }

   private final Surface surface;
   private final boolean clearTiles;
}
