package com.drarovan.windowing_system;

import com.drarovan.base.geom.Rectangle;

/** The bounds of the first line of a range of text, and the part of the range that line holds. */
public final class TextRangeBounds
{
   public TextRangeBounds(final Rectangle bounds, final int location, final int length)
   {
      this.bounds = bounds;
      this.location = location;
      this.length = length;
   }

   public Rectangle getBounds()
   {
      return bounds;
   }

   public int getLocation()
   {
      return location;
   }

   public int getLength()
   {
      return length;
   }

   private final Rectangle bounds;
   private final int location;
   private final int length;
}
