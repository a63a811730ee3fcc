package com.drarovan.graphics;

/**
 * Layout of the pixels of a bitmap in memory.
 */
public enum PixelFormat
{
   /** 8 bit alpha only. */
   A8(1),
   /** 32 bit premultiplied alpha, red, green, blue. */
   ARGB32(4),
   /** 24 bit red, green, blue in 32 bits, the upper 8 bits unused. */
   RGB24_32(4);

   PixelFormat(final int bytesPerPixel)
   {
      this.bytesPerPixel = bytesPerPixel;
   }

   public int getBytesPerPixel()
   {
      return bytesPerPixel;
   }

   /** The pixel format number of the host's GPU interface (Metal: A8Unorm = 1, BGRA8Unorm = 80). */
   public int getNativeFormat()
   {
      return this == A8 ? 1 : 80;
   }

   private final int bytesPerPixel;
}
