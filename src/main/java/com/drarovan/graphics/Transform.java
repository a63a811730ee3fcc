/*
 * Immutable 2D affine transform. Static factories build identity, translation and scaling, then
 * composes two transforms into a new one, and transformX and transformY each map a point from both
 * of its coordinates.
 */
package com.drarovan.graphics;

/** An affine transform: x' = xx * x + xy * y + x0, y' = yx * x + yy * y + y0. */
public final class Transform
{
   public static Transform identity()
   {
      return new Transform(1, 0, 0, 1, 0, 0);
   }

   public static Transform translation(final double dx, final double dy)
   {
      return new Transform(1, 0, 0, 1, dx, dy);
   }

   public static Transform scaling(final double sx, final double sy)
   {
      return new Transform(sx, 0, 0, sy, 0, 0);
   }

   /**
    * Arguments go column by column (xx, yx, xy, yy, x0, y0), not in the order the formula reads.
    */
   public Transform(final double xx, final double yx, final double xy, final double yy, final double x0, final double y0)
   {
      this.xx = xx;
      this.yx = yx;
      this.xy = xy;
      this.yy = yy;
      this.x0 = x0;
      this.y0 = y0;
   }

   /** The transform that applies this one first and then the other. */
   public Transform then(final Transform other)
   {
      // Computes other times this: scaling(2, 2).then(translation(5, 0)) maps (1, 1) to (7, 2),
      // while translation(5, 0).then(scaling(2, 2)) maps it to (12, 2).
      return new Transform(other.xx * xx + other.xy * yx, other.yx * xx + other.yy * yx, other.xx * xy + other.xy * yy,
            other.yx * xy + other.yy * yy, other.xx * x0 + other.xy * y0 + other.x0, other.yx * x0 + other.yy * y0 + other.y0);
   }

   public double transformX(final double x, final double y)
   {
      return xx * x + xy * y + x0;
   }

   public double transformY(final double x, final double y)
   {
      return yx * x + yy * y + y0;
   }

   public double getXX()
   {
      return xx;
   }

   public double getYX()
   {
      return yx;
   }

   public double getXY()
   {
      return xy;
   }

   public double getYY()
   {
      return yy;
   }

   public double getX0()
   {
      return x0;
   }

   public double getY0()
   {
      return y0;
   }

   private final double xx, yx, xy, yy, x0, y0;
}
