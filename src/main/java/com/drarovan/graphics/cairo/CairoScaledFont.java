package com.drarovan.graphics.cairo;

/** A font face at one size, as the Cairo renderer lays out glyphs with it (a cairo_scaled_font_t of the host library). */
class CairoScaledFont
{
   CairoScaledFont(final CairoFontFace face, final double size)
   {
      CairoLibrary.load();
      this.face = face;
      this.size = size;
      this.nativeHandle = create(face.getNativeHandle(), size);
   }

   CairoFontFace getFace()
   {
      return face;
   }

   double getSize()
   {
      return size;
   }

   long getNativeHandle()
   {
      return nativeHandle;
   }

   void release()
   {
      if (nativeHandle != 0)
      {
         destroy(nativeHandle);
         nativeHandle = 0;
      }
   }

   private static native long create(long fontFace, double size);

   private static native void destroy(long scaledFont);

   private final CairoFontFace face;
   private final double size;
   private long nativeHandle;
}
