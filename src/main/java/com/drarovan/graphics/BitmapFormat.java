package com.drarovan.graphics;

/** Format asked for when a graphics context creates a bitmap; maps onto the pixel format of its memory. */
public enum BitmapFormat
{
   ARGB32(PixelFormat.ARGB32),
   RGB24(PixelFormat.RGB24_32),
   A8(PixelFormat.A8);

   BitmapFormat(final PixelFormat pixelFormat)
   {
      this.pixelFormat = pixelFormat;
   }

   public PixelFormat getPixelFormat()
   {
      return pixelFormat;
   }

   private final PixelFormat pixelFormat;
}
