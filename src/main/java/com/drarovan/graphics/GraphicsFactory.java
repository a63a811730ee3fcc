package com.drarovan.graphics;

import com.drarovan.base.platform.NativeMemoryBlock;

/**
 * Creates the renderer's bitmaps and font settings.
 */
public interface GraphicsFactory
{
   /** The number of bytes a bitmap of the size and format needs. */
   int getBitmapSize(int width, int height, PixelFormat format);

   /** Creates a bitmap in the given memory, which must hold {@link #getBitmapSize} bytes. */
   Bitmap createBitmap(NativeMemoryBlock memory, int width, int height, PixelFormat format, boolean clear);

   FontSettings createFontSettings();
}
