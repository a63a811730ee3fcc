/*
 * Declares the drawing calls of an output. Path calls such as moveTo, curveTo and rectangle build
 * a current path, which fill, stroke and clip then use with the source chosen by setColor,
 * setSource or setSourcePattern. Save and restore bracket changes to that drawing state. Text
 * calls depend on the face and size set beforehand, and pushGroup starts drawing that popGroup or
 * popGroupToSource later collects. CairoGraphicsOutput implements it over a native Cairo context.
 */
package com.drarovan.graphics;

import com.drarovan.base.geom.DoubleRectangle;

import unnamed.ObjectValue;

/**
 * The renderer's drawing surface: a path, a source and a state stack, as the renderer (Cairo) offers them.
 */
public interface GraphicsOutput
{
   void save();

   void restore();

   int getSaveDepth();

   void translate(double x, double y);

   void scale(double sx, double sy);

   void rotate(double radians);

   void setDeviceOffset(double x, double y);

   void newPath();

   void moveTo(double x, double y);

   void lineTo(double x, double y);

   void curveTo(double x1, double y1, double x2, double y2, double x3, double y3);

   void relMoveTo(double dx, double dy);

   void relLineTo(double dx, double dy);

   void relCurveTo(double dx1, double dy1, double dx2, double dy2, double dx3, double dy3);

   void closePath();

   void rectangle(double x, double y, double width, double height);

   void roundedRectangle(double x, double y, double width, double height, double radius);

   void fill();

   void stroke();

   void clip();

   void resetClip();

   void paint();

   void paintWithAlpha(double alpha);

   /** Fills the whole output with one pixel value, ignoring clip and source. */
   void clear(int pixel);

   boolean isInFill(double x, double y);

   boolean isInStroke(double x, double y);

   DoubleRectangle getClipExtents();

   void setColor(double red, double green, double blue, double alpha);

   /**
    * Reads the four components from the color object and routes them through the four-argument
    * overload, so an implementation only has to supply that one; a null color throws
    * NullPointerException.
    */
   default void setColor(final ObjectValue color)
   {
      setColor(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
   }

   void setSource(PaintSource source);

   void setLineWidth(double width);

   void setLineCap(LineCap cap);

   void setLineJoin(LineJoin join);

   void setMiterLimit(double limit);

   void setDash(double[] dashes, double offset);

   void setFillRule(FillRule rule);

   void setOperator(Operator operator);

   void setAntialias(Antialias antialias);

   void setTolerance(double tolerance);

   void setFilter(ImageFilter filter);

   void drawImage(Bitmap image, double x, double y);

   void drawImage(Bitmap image, double x, double y, double alpha);

   void pushGroup();

   GraphicsPattern popGroup();

   void popGroupToSource();

   void setSourcePattern(GraphicsPattern pattern);

   GraphicsPattern getSourcePattern();

   Gradient createLinearGradient(double x0, double y0, double x1, double y1);

   Gradient createRadialGradient(double cx0, double cy0, double r0, double cx1, double cy1, double r1);

   MeshGradient createMeshGradient();

   void setFontFace(FontFace font);

   void setFontSize(double size);

   void showText(String text);

   TextExtents getTextExtents(String text);

   FontExtents getFontExtents();

   Bitmap createBitmap(int width, int height, PixelFormat format);

   void flush();

   /**
    * After this call the output holds no context; in the Cairo version a second call does nothing.
    */
   void dispose();
}
