/*
 * A fixed rectangle of a screen's usable area in display coordinates, with a point test.
 */
package com.drarovan.windowing_system;

/** The usable area of a screen, in the display's coordinates. */
public final class ScreenArea
{
   public ScreenArea(final int left, final int top, final int width, final int height)
   {
      this.left = left;
      this.top = top;
      this.width = width;
      this.height = height;
   }

   public int getLeft()
   {
      return left;
   }

   public int getTop()
   {
      return top;
   }

   public int getWidth()
   {
      return width;
   }

   public int getHeight()
   {
      return height;
   }

   public boolean contains(final double x, final double y)
   {
      // Half-open: with left=0 and width=800, x=799.9 is inside and 800 is outside; a width of
      // zero contains nothing.
      return x >= left && y >= top && x < left + width && y < top + height;
   }

   private final int left;
   private final int top;
   private final int width;
   private final int height;
}
