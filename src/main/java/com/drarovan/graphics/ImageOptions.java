package com.drarovan.graphics;

/** How an image is drawn: its opacity and the filter used when it is scaled. */
public class ImageOptions
{
   public ImageOptions(final double alpha, final ImageFilter filter)
   {
      this.alpha = alpha;
      this.filter = filter;
   }

   public double getAlpha()
   {
      return alpha;
   }

   public ImageFilter getFilter()
   {
      return filter;
   }

   private final double alpha;
   private final ImageFilter filter;
}
