/*
 * Abstract base for a renderer backend: adds bitmaps made without caller-supplied memory and font
 * loading from a path, and redeclares the factory methods, so every concrete subclass supplies all
 * of them.
 */
package com.drarovan.graphics;

import com.drarovan.base.platform.NativeMemoryBlock;

/** The renderer the program paints with: makes bitmaps and loads fonts. */
public abstract class GraphicsSystem implements GraphicsFactory
{
   public abstract Bitmap createBitmap(int width, int height, PixelFormat format);

   public abstract FontFace loadFont(String path, FontOptions options) throws java.io.IOException;

   @Override
   public abstract int getBitmapSize(int width, int height, PixelFormat format);

   @Override
   public abstract Bitmap createBitmap(NativeMemoryBlock memory, int width, int height, PixelFormat format, boolean clear);
}
