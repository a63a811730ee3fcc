package com.drarovan.graphics;

public final class TextExtents
{
   double bearingX;

   double bearingY;

   double width;

   double height;

   double advanceX;

   double advanceY;

   public TextExtents(final double bearingX, final double bearingY, final double width, final double height,
         final double advanceX, final double advanceY)
   {
      this.bearingX = bearingX;
      this.bearingY = bearingY;
      this.width = width;
      this.height = height;
      this.advanceX = advanceX;
      this.advanceY = advanceY;
   }

   /**
    * The horizontal distance from the origin to the leftmost part of the
    * glyphs as drawn. Positive if the glyphs lie entirely to the right of the
    * origin.
    */
   public double getBearingX()
   {
      return bearingX;
   }

   /**
    * The vertical distance from the origin to the topmost part of the glyphs as
    * drawn. Positive only if the glyphs lie completely below the origin; will
    * usually be negative.
    */
   public double getBearingY()
   {
      return bearingY;
   }

   /**
    * Width of the drawn shape if drawn with the origin at (0, 0).
    */
   public double getWidth()
   {
      return width;
   }

   public void setWidth(final double width)
   {
      this.width = width;
   }

   /**
    * Height of the drawn shape if drawn with the origin at (0, 0).
    */
   public double getHeight()
   {
      return height;
   }

   /**
    * Distance to advance in the X direction after drawing these glyphs.
    */
   public double getAdvanceX()
   {
      return advanceX;
   }

   public void setAdvanceX(final double advanceX)
   {
      this.advanceX = advanceX;
   }

   /**
    * Distance to advance in the Y direction after drawing these glyphs. Will be
    * zero for horizontal text segments.
    */
   public double getAdvanceY()
   {
      return advanceY;
   }

   @Override
   public String toString()
   {
      return "TextExtents[bearingX=" + bearingX + ",bearingY=" + bearingY + ",width=" + width + ",height="
            + height + ",advanceX=" + advanceX + ",advanceY=" + advanceY + "]";
   }

}
