package com.drarovan.graphics;

/**
 * A bitmap the renderer draws into.
 */
public interface Bitmap
{
   int getWidth();

   int getHeight();

   PixelFormat getPixelFormat();

   void dispose();

   /** The pixel memory of the bitmap. */
   com.drarovan.base.platform.NativeMemoryBlock getMemory();

   /** Opens an output that draws into the bitmap. */
   GraphicsOutput createGraphics();

   /** Draws the bitmap into the context with its top left corner at x, y. */
   default void drawTo(final GraphicsContext context, final double x, final double y)
   {
      context.drawImage(this, x, y);
   }

   default PixelFormat getFormat()
   {
      return getPixelFormat();
   }

   default void release()
   {
      dispose();
   }
}
