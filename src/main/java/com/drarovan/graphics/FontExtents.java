/*
 * Immutable holder of five font metrics, stored exactly as given with no checks or conversion;
 * instances only carry values between a graphics output and its callers.
 */
package com.drarovan.graphics;

/** Metrics of the current font: distances above and below the baseline, line height and widest advance. */
public final class FontExtents
{
   /**
    * CairoGraphicsOutput.getFontExtents passes a five-element array in this parameter order, so
    * reordering the parameters would silently swap metrics.
    */
   public FontExtents(final double ascent, final double descent, final double height, final double maxAdvanceX,
         final double maxAdvanceY)
   {
      this.ascent = ascent;
      this.descent = descent;
      this.height = height;
      this.maxAdvanceX = maxAdvanceX;
      this.maxAdvanceY = maxAdvanceY;
   }

   public double getAscent()
   {
      return ascent;
   }

   public double getDescent()
   {
      return descent;
   }

   public double getHeight()
   {
      return height;
   }

   public double getMaxAdvanceX()
   {
      return maxAdvanceX;
   }

   public double getMaxAdvanceY()
   {
      return maxAdvanceY;
   }

   private final double ascent;
   private final double descent;
   private final double height;
   private final double maxAdvanceX;
   private final double maxAdvanceY;
}
