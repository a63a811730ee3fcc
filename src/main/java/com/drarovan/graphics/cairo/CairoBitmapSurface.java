/*
 * Holds the native surface handle that CairoGraphicsOutput and CairoBitmap pass on to native code.
 * The constructor loads the library and creates the handle over the block's address. Dispose
 * destroys the handle once and closes the memory only when the surface was given ownership.
 * Callers that write pixels outside Cairo call markDirty before Cairo reads them again. The
 * shorter constructor derives the stride and never owns the memory.
 */
package com.drarovan.graphics.cairo;

import com.drarovan.base.platform.NativeMemoryBlock;
import com.drarovan.graphics.GraphicsOutput;
import com.drarovan.graphics.PixelFormat;
import com.drarovan.graphics.Surface;

/**
 * A Cairo image surface (cairo_image_surface_create_for_data of the host library, see {@link CairoLibrary}) over
 * pixel memory that the program holds.
 */
public class CairoBitmapSurface implements Surface
{
   /** The row length in bytes Cairo needs for a width: whole pixels rounded up to 4 bytes. */
   public static int computeStride(final PixelFormat format, final int width)
   {
      final int bytes = width * format.getBytesPerPixel();
      // Rounds bytes up to a multiple of 4: A8 at width 5 gives 5 bytes and stride 8; ARGB32 at
      // width 3 gives 12, already aligned.
      return (bytes + 3) & ~3;
   }

   public CairoBitmapSurface(final NativeMemoryBlock memory, final boolean ownsMemory, final int width, final int height,
         final int stride, final PixelFormat format)
   {
      CairoLibrary.load();
      this.memory = memory;
      this.ownsMemory = ownsMemory;
      this.width = width;
      this.height = height;
      this.stride = stride;
      this.format = format;
      // The format goes as its ordinal, so PixelFormat's constant order must match what the
      // binding expects.
      this.nativeHandle = createSurface(memory.getAddress(), format.ordinal(), width, height, stride);
   }

   public CairoBitmapSurface(final NativeMemoryBlock memory, final int width, final int height, final PixelFormat format)
   {
      this(memory, false, width, height, computeStride(format, width), format);
   }

   @Override
   public GraphicsOutput createGraphicsOutput()
   {
      return new CairoGraphicsOutput(this, false);
   }

   @Override
   public int getWidth()
   {
      return width;
   }

   @Override
   public int getHeight()
   {
      return height;
   }

   public int getStride()
   {
      return stride;
   }

   public PixelFormat getFormat()
   {
      return format;
   }

   public NativeMemoryBlock getMemory()
   {
      return memory;
   }

   /**
    * Package-private: only this package's Cairo classes pass the raw handle on.
    */
   long getNativeHandle()
   {
      return nativeHandle;
   }

   /** Tells Cairo that the program wrote to the pixel memory directly. */
   public void markDirty()
   {
      markDirty(nativeHandle);
   }

   public synchronized void dispose()
   {
      // A zero handle marks the surface disposed, so repeat calls do nothing.
      if (nativeHandle != 0)
      {
         destroySurface(nativeHandle);
         nativeHandle = 0;
         if (ownsMemory)
            memory.close();
      }
   }

   private static native long createSurface(long address, int format, int width, int height, int stride);

   private static native void markDirty(long surface);

   private static native void destroySurface(long surface);

   private final NativeMemoryBlock memory;
   private final boolean ownsMemory;
   private final int width;
   private final int height;
   private final int stride;
   private final PixelFormat format;
   private long nativeHandle;
}
