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
}
