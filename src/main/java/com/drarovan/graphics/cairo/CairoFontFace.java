package com.drarovan.graphics.cairo;

import com.drarovan.graphics.FontFace;

/**
 * A font face of the Cairo renderer (a cairo_font_face_t of the host library, see {@link CairoLibrary}), named after
 * the file it was loaded from.
 */
public class CairoFontFace implements FontFace
{
   public CairoFontFace(final String name, final long nativeHandle)
   {
      this.name = name;
      this.nativeHandle = nativeHandle;
   }

   @Override
   public String getName()
   {
      return name;
   }

   @Override
   public long getNativeHandle()
   {
      return nativeHandle;
   }

   @Override
   public synchronized void release()
   {
      if (nativeHandle != 0)
      {
         CairoLibrary.load();
         destroy(nativeHandle);
         nativeHandle = 0;
      }
   }

   private static native void destroy(long fontFace);

   private final String name;
   private long nativeHandle;
}
