/*
 * Supplies the graphics system's operations with Cairo bitmaps and hands font loading to the
 * FontLoader given at construction. A bitmap over existing native memory and getBitmapSize both
 * take their row stride from CairoBitmapSurface.computeStride, so a block sized by getBitmapSize
 * fits a bitmap made for the same width, height and format.
 */
package com.drarovan.graphics.cairo;

import com.drarovan.base.platform.NativeMemoryBlock;
import com.drarovan.graphics.Bitmap;
import com.drarovan.graphics.FontFace;
import com.drarovan.graphics.FontOptions;
import com.drarovan.graphics.FontSettings;
import com.drarovan.graphics.GraphicsSystem;
import com.drarovan.graphics.PixelFormat;

import java.io.File;
import java.io.IOException;

/** The Cairo renderer as the program's graphics system: Cairo bitmaps and the fonts of its font loader. */
public class CairoGraphicsSystem extends GraphicsSystem
{
   public CairoGraphicsSystem(final FontLoader fontLoader)
   {
      this.fontLoader = fontLoader;
   }

   public FontLoader getFontLoader()
   {
      return fontLoader;
   }

   @Override
   public Bitmap createBitmap(final int width, final int height, final PixelFormat format)
   {
      return new CairoBitmap(width, height, format);
   }

   @Override
   public Bitmap createBitmap(final NativeMemoryBlock memory, final int width, final int height, final PixelFormat format,
         final boolean clear)
   {
      // The stride is the same one getBitmapSize uses, which is what makes a block sized that way
      // large enough.
      return new CairoBitmap(memory, width, height, CairoBitmapSurface.computeStride(format, width), format, clear);
   }

   @Override
   public int getBitmapSize(final int width, final int height, final PixelFormat format)
   {
      // Each of the height rows takes one full stride, which computeStride derives from format and
      // width.
      return height * CairoBitmapSurface.computeStride(format, width);
   }

   @Override
   public FontFace loadFont(final String path, final FontOptions options) throws IOException
   {
      // Only the path reaches the loader; options are not used here.
      return fontLoader.loadFontFace(new File(path));
   }

   @Override
   public FontSettings createFontSettings()
   {
      // An anonymous subclass that overrides nothing, so every setting keeps the FontSettings
      // default.
      return new FontSettings()
      {
      };
   }

   private final FontLoader fontLoader;
}
