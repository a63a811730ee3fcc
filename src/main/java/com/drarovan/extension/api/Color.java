/*
 * Immutable RGBA color, built only through the static factories. Components are stored as given,
 * with no clamping.
 */
package com.drarovan.extension.api;

/** An RGBA color of the extension API; each component is in the range 0..1. */
public final class Color
{
   /**
    * Opaque: alpha is fixed at 1.0.
    */
   public static Color fromRGB(final double red, final double green, final double blue)
   {
      return new Color(red, green, blue, 1.0);
   }

   public static Color fromRGBA(final double red, final double green, final double blue, final double alpha)
   {
      return new Color(red, green, blue, alpha);
   }

   /**
    * Divides each value by 255.0, so 255 gives 1.0 and 51 gives 0.2; values are not range-checked.
    */
   public static Color fromRGB255(final int red, final int green, final int blue)
   {
      return new Color(red / 255.0, green / 255.0, blue / 255.0, 1.0);
   }

   public static Color whiteColor()
   {
      return new Color(1, 1, 1, 1);
   }

   public static Color blackColor()
   {
      return new Color(0, 0, 0, 1);
   }

   public static Color nullColor()
   {
      // Differs from blackColor only in alpha, which is 0 here.
      return new Color(0, 0, 0, 0);
   }

   private Color(final double red, final double green, final double blue, final double alpha)
   {
      mRed = red;
      mGreen = green;
      mBlue = blue;
      mAlpha = alpha;
   }

   public double getRed()
   {
      return mRed;
   }

   public double getGreen()
   {
      return mGreen;
   }

   public double getBlue()
   {
      return mBlue;
   }

   public double getAlpha()
   {
      return mAlpha;
   }

   @Override
   public boolean equals(final Object obj)
   {
      // Any non-Color, including null, is unequal.
      if (!(obj instanceof Color))
         return false;
      final Color c = (Color)obj;
      // Exact == on all four doubles, so colors reached by different arithmetic can differ by
      // rounding.
      return c.mRed == mRed && c.mGreen == mGreen && c.mBlue == mBlue && c.mAlpha == mAlpha;
   }

   @Override
   public int hashCode()
   {
      // Hashes the same four values that equals compares.
      return java.util.Objects.hash(mRed, mGreen, mBlue, mAlpha);
   }

   private final double mRed;
   private final double mGreen;
   private final double mBlue;
   private final double mAlpha;
}
