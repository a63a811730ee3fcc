/*
 * Holds one screen's bounds twice: as whole numbers in the display's coordinates and as doubles in
 * the platform's native coordinates. The constructor sets both once and nothing changes them
 * afterwards. contains tests a point against the display bounds, and containsNative tests it
 * against the native bounds.
 */
package com.drarovan.windowing_system;

/**
 * A screen: its area in the display's coordinates (top-left origin) and in the platform's own coordinates (native),
 * which may be scaled and, on macOS, have their origin at the bottom.
 */
public final class Monitor
{
   /**
    * Values are stored as given, without checks; a width or height of zero or less makes contains
    * false for every point.
    */
   public Monitor(final int id, final int x, final int y, final int width, final int height, final double nativeX,
         final double nativeY, final double nativeWidth, final double nativeHeight)
   {
      this.id = id;
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      this.nativeX = nativeX;
      this.nativeY = nativeY;
      this.nativeWidth = nativeWidth;
      this.nativeHeight = nativeHeight;
   }

   public int getId()
   {
      return id;
   }

   public int getX()
   {
      return x;
   }

   public int getY()
   {
      return y;
   }

   public int getWidth()
   {
      return width;
   }

   public int getHeight()
   {
      return height;
   }

   public double getNativeX()
   {
      return nativeX;
   }

   public double getNativeY()
   {
      return nativeY;
   }

   public double getNativeWidth()
   {
      return nativeWidth;
   }

   public double getNativeHeight()
   {
      return nativeHeight;
   }

   public boolean contains(final double px, final double py)
   {
      // Half-open test: with x=0 and width=1920, px=1919.5 is inside but 1920 is not, so
      // side-by-side screens share no points.
      return px >= x && py >= y && px < x + width && py < y + height;
   }

   public boolean containsNative(final double px, final double py)
   {
      // Same half-open test on the native bounds; no conversion between the two coordinate systems
      // happens here.
      return px >= nativeX && py >= nativeY && px < nativeX + nativeWidth && py < nativeY + nativeHeight;
   }

   private final int id;
   private final int x;
   private final int y;
   private final int width;
   private final int height;
   private final double nativeX;
   private final double nativeY;
   private final double nativeWidth;
   private final double nativeHeight;
}
