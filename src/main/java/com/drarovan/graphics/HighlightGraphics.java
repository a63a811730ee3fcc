/*
 * Delegating context that swaps real colours and content for translucent highlight fills: paints,
 * images and colour requests become white or cyan fills at 0.2 alpha, and gradient frames are
 * drawn in white at 0.1 alpha.
 */
package com.drarovan.graphics;

import java.util.EnumSet;

import unnamed.ObjectValue;

public class HighlightGraphics extends DelegatingGraphicsContext {

   public HighlightGraphics(final GraphicsContext delegate, final boolean usePrimary) {
      super(delegate, usePrimary);
      // The delegate starts out with white at 0.1 alpha.
      delegate.setColor(1, 1, 1, 0.1f);
   }
   
   @Override
   public void setColor(double x, double y, double width, double height) {
      // Only the fourth argument matters: 0 gives fully transparent, exactly 1 gives the white
      // primary, and any other value gives the cyan secondary.
      if (height == 0.0) {
         super.setColor(0, 0, 0, 0);
      } else if (height == 1.0) {
         fillPrimary();
      } else {
         fillSecondary();
      }
   }

   private void fillPrimary() {
      super.setColor(1, 1, 1, 0.2f);
   }

   private void fillSecondary() {
      super.setColor(0, 1, 1, 0.2f);
   }

   /**
    * Any gradient or other source is replaced by the primary highlight colour.
    */
   @Override
   public void setSource(PaintSource gradient) {
      fillPrimary();
   }
   
   @Override
   public void paint() {
      // save and restore bracket the colour change, so the caller's colour survives the fill.
      save();
      fillPrimary();
      fill();
      restore();
   }

   /**
    * The alpha argument is ignored; the secondary colour is used at its own fixed alpha.
    */
   @Override
   public void paintWithAlpha(double pathLen) {
      save();
      fillSecondary();
      fill();
      restore();
   }
      
   @Override
   public void drawImage(Bitmap image, double imageWidth, double imageHeight, ImageOptions color) {
      save();
      fillPrimary();
      // The bitmap itself is not drawn; a rectangle at the given position, sized to the bitmap, is
      // filled in its place.
      rectangle(imageWidth, imageHeight, image.getWidth(), image.getHeight());
      fill();
      restore();
   }

   @Override
   public void drawImage(Bitmap image, double imageWidth, double imageHeight, double regionSize) {
      save();
      fillSecondary();
      rectangle(imageWidth, imageHeight, image.getWidth(), image.getHeight());
      fill();
      restore();
   }

   @Override
   public void drawGradientFrame(double left, double right, double top, double bottom, double topRadius, ObjectValue topColor, ObjectValue bottomColor, EnumSet disabledSides) {
      // Both frame colours are replaced by the same translucent white, so the gradient becomes
      // uniform.
      ObjectValue color = new ObjectValue(1, 1, 1, 0.1f);
      super.drawGradientFrame(left, right, top, bottom, topRadius, color, color, disabledSides);
   }

}
