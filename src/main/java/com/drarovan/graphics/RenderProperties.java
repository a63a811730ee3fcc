package com.drarovan.graphics;

/** How a context renders: the pixel format of its target and whether shapes are antialiased. */
public class RenderProperties
{
   public RenderProperties(final PixelFormat format, final boolean antialias)
   {
      this.format = format;
      this.antialias = antialias;
   }

   public PixelFormat getFormat()
   {
      return format;
   }

   public boolean isAntialias()
   {
      return antialias;
   }

   private final PixelFormat format;
   private final boolean antialias;
}
