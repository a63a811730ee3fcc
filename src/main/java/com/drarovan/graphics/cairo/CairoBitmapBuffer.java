package com.drarovan.graphics.cairo;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.graphics.GraphicsOutput;
import com.drarovan.graphics.PixelFormat;
import com.drarovan.graphics.Region;

/**
 * An off-screen buffer of pixels drawn with Cairo, which can itself be drawn onto another output, whole or by region.
 */
public class CairoBitmapBuffer
{
   public CairoBitmapBuffer(final int width, final int height, final PixelFormat format)
   {
      this.bitmap = new CairoBitmap(width, height, format);
   }

   public CairoBitmapSurface getSurface()
   {
      return bitmap.getSurface();
   }

   public CairoBitmap getBitmap()
   {
      return bitmap;
   }

   public int getWidth()
   {
      return bitmap.getWidth();
   }

   public int getHeight()
   {
      return bitmap.getHeight();
   }

   public CairoGraphicsOutput createCairoGraphicsOutput()
   {
      return new CairoGraphicsOutput(getSurface(), false);
   }

   public GraphicsOutput createGraphicsOutput()
   {
      return createCairoGraphicsOutput();
   }

   /** Draws the whole buffer onto the target with its top left corner at (destX, destY). */
   public void draw(final GraphicsOutput target, final double destX, final double destY)
   {
      target.drawImage(bitmap, destX, destY);
   }

   /** Draws the parts of the buffer inside the region (in buffer coordinates) onto the target. */
   public void drawRegion(final GraphicsOutput target, final double destX, final double destY, final Region region)
   {
      target.save();
      target.newPath();
      for (final IntRectangle r : region.getRectangles())
         target.rectangle(destX + r.getX(), destY + r.getY(), r.getWidth(), r.getHeight());
      target.clip();
      target.drawImage(bitmap, destX, destY);
      target.restore();
   }

   public void destroy()
   {
      bitmap.dispose();
   }

   private final CairoBitmap bitmap;
}
