/*
 * Pairs pixel memory with a lazily made CairoBitmapSurface. The size-only constructor allocates
 * and owns memory sized with computeStride, while the memory constructor borrows the caller's
 * block. Every output made from this bitmap shares the one surface, and dispose frees that surface
 * and, when owned, the memory.
 */
package com.drarovan.graphics.cairo;

import com.drarovan.base.platform.NativeMemoryAllocator;
import com.drarovan.base.platform.NativeMemoryBlock;
import com.drarovan.graphics.Bitmap;
import com.drarovan.graphics.GraphicsOutput;
import com.drarovan.graphics.PixelFormat;

/** A bitmap in memory that the program holds, drawn into through a Cairo surface over that memory. */
public class CairoBitmap implements Bitmap
{
   public CairoBitmap(final int width, final int height, final PixelFormat format)
   {
      // Allocates height rows of the aligned stride: A8 at width 5 has stride 8, so 2 rows take 16
      // bytes; this path always owns and clears its memory.
      this(ALLOCATOR.allocate(height * CairoBitmapSurface.computeStride(format, width)), width, height,
            CairoBitmapSurface.computeStride(format, width), format, true, true);
   }

   public CairoBitmap(final NativeMemoryBlock memory, final int width, final int height, final int stride,
         final PixelFormat format, final boolean clear)
   {
      this(memory, width, height, stride, format, clear, false);
   }

   private CairoBitmap(final NativeMemoryBlock memory, final int width, final int height, final int stride,
         final PixelFormat format, final boolean clear, final boolean ownsMemory)
   {
      this.memory = memory;
      this.width = width;
      this.height = height;
      this.stride = stride;
      this.format = format;
      this.ownsMemory = ownsMemory;
      // Zeroes every byte the block's buffer reports, row padding included, one put at a time.
      if (clear)
      {
         final java.nio.ByteBuffer pixels = memory.asByteBuffer();
         for (int i = 0; i < pixels.capacity(); i++)
            pixels.put(i, (byte) 0);
      }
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

   @Override
   public PixelFormat getPixelFormat()
   {
      return format;
   }

   @Override
   public NativeMemoryBlock getMemory()
   {
      return memory;
   }

   /** The Cairo surface over the bitmap's memory, made when first needed. */
   public synchronized CairoBitmapSurface getSurface()
   {
      // Made once under the lock so concurrent callers share one surface; the surface does not own
      // the memory, which this bitmap closes.
      if (surface == null)
         surface = new CairoBitmapSurface(memory, false, width, height, stride, format);
      return surface;
   }

   @Override
   public GraphicsOutput createGraphics()
   {
      // Each call makes a new context on the shared surface without owning it, so disposing the
      // output leaves the surface alive.
      return new CairoGraphicsOutput(getSurface(), false);
   }

   @Override
   public synchronized void dispose()
   {
      if (surface != null)
      {
         surface.dispose();
         surface = null;
      }
      // The disposed flag keeps a repeated dispose from closing owned memory twice; borrowed
      // memory is never closed here.
      if (ownsMemory && !disposed)
         memory.close();
      disposed = true;
   }

   private static final NativeMemoryAllocator ALLOCATOR = new NativeMemoryAllocator("Cairo bitmaps");

   private final NativeMemoryBlock memory;
   private final int width;
   private final int height;
   private final int stride;
   private final PixelFormat format;
   private final boolean ownsMemory;
   private CairoBitmapSurface surface;
   private boolean disposed;
}
