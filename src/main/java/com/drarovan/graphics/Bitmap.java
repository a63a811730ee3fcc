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

   default PixelFormat getFormat()
   {
      return getPixelFormat();
   }

   default void release()
   {
      dispose();
   }
}
