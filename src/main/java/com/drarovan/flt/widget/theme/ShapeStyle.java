package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.DeviceContext;

import unnamed.Style;

/** How a shape (a curve point) is drawn: its outline style and width, and its fill style. */
public class ShapeStyle extends DeviceContext {
   /** The outline width of a shape that is given none, in pixels. */
   public static final float DEFAULT_STROKE_WIDTH = 1.0f;

   private final Style stroke;
   private final Style fill;
   private float strokeWidth = DEFAULT_STROKE_WIDTH;

   private ShapeStyle(final Style stroke, final Style fill) {
      this.stroke = stroke;
      this.fill = fill;
   }

   public static ShapeStyle create(final Style stroke, final Style fill) {
      return new ShapeStyle(stroke, fill);
   }

   public Style getStroke() {
      return stroke;
   }

   public Style getFill() {
      return fill;
   }

   public float getStrokeWidth() {
      return strokeWidth;
   }

   public void setStrokeWidth(final float width) {
      if (width < 0.0f) {
         throw new IllegalArgumentException("Negative stroke width " + width);
      }
      strokeWidth = width;
   }
}
