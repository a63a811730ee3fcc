package com.drarovan.graphics;

/** Options a font is loaded with. */
public class FontOptions
{
   public FontOptions(final double size)
   {
      this.size = size;
   }

   public double getSize()
   {
      return size;
   }

   private final double size;
}
