package com.drarovan.graphics;

/**
 * Interface representing an image.
 */
public interface Image
{
   /**
    * Called when the image is not needed anymore, can be used to release image
    * data.
    */
   void dispose();

   /**
    * Draw the image at the specified coordinates (top-left).
    */
   default void draw(final GraphicsContext g, final double x, final double y)
   {
      draw(g, x, y, null);
   }

   /**
    * Draw the image at the specified coordinates (top-left).
    */
   void draw(final GraphicsContext g, final double x, final double y, final ImageOptions options);

   void drawDirect(final GraphicsContext g, final double x, final double y);

   /**
    * @return device dependent image width.
    */
   int getWidth();

   /**
    * @return device dependent image height.
    */
   int getHeight();
}
