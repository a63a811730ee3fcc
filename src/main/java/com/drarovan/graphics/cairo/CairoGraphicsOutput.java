/*
 * Forwards each drawing call to a static native method that takes the context handle cr first;
 * create makes that handle from the surface's handle in the constructor, and dispose destroys it.
 * Objects from elsewhere in the package are unwrapped by casting: patterns to CairoPattern, images
 * to CairoBitmap and fonts to CairoFontFace, so other implementations fail with
 * ClassCastException. Results come back either as a new handle wrapped in a CairoPattern or
 * through a double array the native side fills, which becomes a rectangle or metrics object.
 */
package com.drarovan.graphics.cairo;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.graphics.Antialias;
import com.drarovan.graphics.Bitmap;
import com.drarovan.graphics.FillRule;
import com.drarovan.graphics.FontExtents;
import com.drarovan.graphics.FontFace;
import com.drarovan.graphics.Gradient;
import com.drarovan.graphics.GraphicsOutput;
import com.drarovan.graphics.GraphicsPattern;
import com.drarovan.graphics.ImageFilter;
import com.drarovan.graphics.LineCap;
import com.drarovan.graphics.LineJoin;
import com.drarovan.graphics.MeshGradient;
import com.drarovan.graphics.Operator;
import com.drarovan.graphics.PaintSource;
import com.drarovan.graphics.PixelFormat;
import com.drarovan.graphics.TextExtents;

/**
 * The program's side of the Cairo renderer: a drawing context (cairo_t) on a bitmap surface. Cairo is a library of the
 * host; each call goes to the program's binding of it, loaded through {@link CairoLibrary}. Enumerations are passed by
 * their ordinal, which the binding maps onto Cairo's constants.
 */
public class CairoGraphicsOutput implements GraphicsOutput
{
   /**
    * The library is loaded before create runs; with ownsSurface true, dispose also frees the
    * surface, otherwise the caller keeps it, as CairoBitmap does by passing false.
    */
   public CairoGraphicsOutput(final CairoBitmapSurface surface, final boolean ownsSurface)
   {
      CairoLibrary.load();
      this.surface = surface;
      this.ownsSurface = ownsSurface;
      this.cr = create(surface.getNativeHandle());
   }

   public CairoBitmapSurface getSurface()
   {
      return surface;
   }

   @Override
   public void save()
   {
      // Saved state lives in the native context, not on the Java side; pair every save with a
      // restore on this same output.
      save(cr);
   }

   @Override
   public void restore()
   {
      restore(cr);
   }

   @Override
   public int getSaveDepth()
   {
      // The depth is read from the native context each time; nothing is counted on the Java side.
      return getSaveDepth(cr);
   }

   @Override
   public void translate(final double x, final double y)
   {
      translate(cr, x, y);
   }

   @Override
   public void scale(final double sx, final double sy)
   {
      scale(cr, sx, sy);
   }

   @Override
   public void rotate(final double radians)
   {
      rotate(cr, radians);
   }

   @Override
   public void setDeviceOffset(final double x, final double y)
   {
      setDeviceOffset(cr, x, y);
   }

   @Override
   public void newPath()
   {
      // Starts an empty current path; the path calls below add to it until fill, stroke or clip
      // uses it.
      newPath(cr);
   }

   @Override
   public void moveTo(final double x, final double y)
   {
      moveTo(cr, x, y);
   }

   @Override
   public void lineTo(final double x, final double y)
   {
      lineTo(cr, x, y);
   }

   @Override
   public void curveTo(final double x1, final double y1, final double x2, final double y2, final double x3, final double y3)
   {
      curveTo(cr, x1, y1, x2, y2, x3, y3);
   }

   @Override
   public void relMoveTo(final double dx, final double dy)
   {
      relMoveTo(cr, dx, dy);
   }

   @Override
   public void relLineTo(final double dx, final double dy)
   {
      relLineTo(cr, dx, dy);
   }

   @Override
   public void relCurveTo(final double dx1, final double dy1, final double dx2, final double dy2, final double dx3, final double dy3)
   {
      relCurveTo(cr, dx1, dy1, dx2, dy2, dx3, dy3);
   }

   @Override
   public void closePath()
   {
      closePath(cr);
   }

   @Override
   public void rectangle(final double x, final double y, final double width, final double height)
   {
      rectangle(cr, x, y, width, height);
   }

   @Override
   public void roundedRectangle(final double x, final double y, final double width, final double height, final double radius)
   {
      roundedRectangle(cr, x, y, width, height, radius);
   }

   @Override
   public void fill()
   {
      fill(cr);
   }

   @Override
   public void stroke()
   {
      stroke(cr);
   }

   @Override
   public void clip()
   {
      clip(cr);
   }

   @Override
   public void resetClip()
   {
      resetClip(cr);
   }

   @Override
   public void paint()
   {
      paint(cr);
   }

   @Override
   public void paintWithAlpha(final double alpha)
   {
      paintWithAlpha(cr, alpha);
   }

   @Override
   public void clear(final int pixel)
   {
      // The int goes to the binding unchanged as a raw pixel value, not as a color with separate
      // components.
      clear(cr, pixel);
   }

   @Override
   public boolean isInFill(final double x, final double y)
   {
      // Tests the point against the current path without drawing or clearing it.
      return isInFill(cr, x, y);
   }

   @Override
   public boolean isInStroke(final double x, final double y)
   {
      return isInStroke(cr, x, y);
   }

   @Override
   public DoubleRectangle getClipExtents()
   {
      // The binding writes x1, y1, x2, y2; width and height are differences, so {10, 20, 110, 70}
      // gives a 100 by 50 rectangle at (10, 20).
      final double[] e = new double[4];
      getClipExtents(cr, e);
      return new DoubleRectangle(e[0], e[1], e[2] - e[0], e[3] - e[1]);
   }

   @Override
   public void setColor(final double red, final double green, final double blue, final double alpha)
   {
      setColor(cr, red, green, blue, alpha);
   }

   @Override
   public void setSource(final PaintSource source)
   {
      // Only a CairoPattern can be a source here; any other PaintSource throws ClassCastException
      // at the cast.
      setSource(cr, ((CairoPattern) source).getNativeHandle());
   }

   @Override
   public void setLineWidth(final double width)
   {
      setLineWidth(cr, width);
   }

   @Override
   public void setLineCap(final LineCap cap)
   {
      // The ordinal is all the binding sees, so reordering LineCap constants would change the cap
      // drawn; the same holds for the other enum setters below.
      setLineCap(cr, cap.ordinal());
   }

   @Override
   public void setLineJoin(final LineJoin join)
   {
      setLineJoin(cr, join.ordinal());
   }

   @Override
   public void setMiterLimit(final double limit)
   {
      setMiterLimit(cr, limit);
   }

   @Override
   public void setDash(final double[] dashes, final double offset)
   {
      // The array and offset go to native code with no checks on this side.
      setDash(cr, dashes, offset);
   }

   @Override
   public void setFillRule(final FillRule rule)
   {
      setFillRule(cr, rule.ordinal());
   }

   @Override
   public void setOperator(final Operator operator)
   {
      setOperator(cr, operator.ordinal());
   }

   @Override
   public void setAntialias(final Antialias antialias)
   {
      setAntialias(cr, antialias.ordinal());
   }

   @Override
   public void setTolerance(final double tolerance)
   {
      setTolerance(cr, tolerance);
   }

   @Override
   public void setFilter(final ImageFilter filter)
   {
      setFilter(cr, filter.ordinal());
   }

   @Override
   public void drawImage(final Bitmap image, final double x, final double y)
   {
      // Getting the bitmap's surface creates it on first use, so drawing a bitmap can make its
      // native surface here; a non-Cairo bitmap throws ClassCastException.
      drawImage(cr, ((CairoBitmap) image).getSurface().getNativeHandle(), x, y);
   }

   @Override
   public void drawImage(final Bitmap image, final double x, final double y, final double alpha)
   {
      // Same path as above, with a constant opacity passed along for the whole image.
      drawImage(cr, ((CairoBitmap) image).getSurface().getNativeHandle(), x, y, alpha);
   }

   @Override
   public void pushGroup()
   {
      pushGroup(cr);
   }

   @Override
   public GraphicsPattern popGroup()
   {
      // Each call wraps the popped handle in a fresh CairoPattern.
      return new CairoPattern(popGroup(cr));
   }

   @Override
   public void popGroupToSource()
   {
      // Unlike popGroup, no Java object is made; the group becomes the context's source inside
      // native code.
      popGroupToSource(cr);
   }

   @Override
   public void setSourcePattern(final GraphicsPattern pattern)
   {
      setSourcePattern(cr, ((CairoPattern) pattern).getNativeHandle());
   }

   @Override
   public GraphicsPattern getSourcePattern()
   {
      // A new wrapper is made on every call, so two calls give distinct objects even when the
      // source is unchanged; compare handles, not wrappers.
      return new CairoPattern(getSourcePattern(cr));
   }

   @Override
   public Gradient createLinearGradient(final double x0, final double y0, final double x1, final double y1)
   {
      // CairoPattern stands for Gradient, MeshGradient and GraphicsPattern alike, so every pattern
      // handle travels in one wrapper type.
      return new CairoPattern(createLinearGradient(cr, x0, y0, x1, y1));
   }

   @Override
   public Gradient createRadialGradient(final double cx0, final double cy0, final double r0, final double cx1, final double cy1, final double r1)
   {
      return new CairoPattern(createRadialGradient(cr, cx0, cy0, r0, cx1, cy1, r1));
   }

   @Override
   public MeshGradient createMeshGradient()
   {
      return new CairoPattern(createMeshGradient(cr));
   }

   @Override
   public void setFontFace(final FontFace font)
   {
      // Passes the face's handle as it is now; after CairoFontFace.release that handle is 0.
      setFontFace(cr, ((CairoFontFace) font).getNativeHandle());
   }

   @Override
   public void setFontSize(final double size)
   {
      setFontSize(cr, size);
   }

   @Override
   public void showText(final String text)
   {
      showText(cr, text);
   }

   @Override
   public TextExtents getTextExtents(final String text)
   {
      // Six values return in the order the TextExtents constructor takes them; the binding and
      // that constructor must agree on it.
      final double[] e = new double[6];
      getTextExtents(cr, text, e);
      return new TextExtents(e[0], e[1], e[2], e[3], e[4], e[5]);
   }

   @Override
   public FontExtents getFontExtents()
   {
      // Five values return in the order ascent, descent, height, max advance x, max advance y,
      // matching the FontExtents constructor.
      final double[] e = new double[5];
      getFontExtents(cr, e);
      return new FontExtents(e[0], e[1], e[2], e[3], e[4]);
   }

   @Override
   public Bitmap createBitmap(final int width, final int height, final PixelFormat format)
   {
      // The context plays no part: the bitmap allocates, owns and zeroes its own memory.
      return new CairoBitmap(width, height, format);
   }

   @Override
   public void flush()
   {
      // Completes pending drawing into the pixel memory first, then marks the surface dirty so
      // Cairo drops what it cached about those pixels.
      flush(cr);
      surface.markDirty();
   }

   @Override
   public void dispose()
   {
      // A zero cr marks a disposed context, so a second dispose does nothing and an owned surface
      // is disposed only once.
      if (cr != 0)
      {
         destroy(cr);
         cr = 0;
         if (ownsSurface)
            surface.dispose();
      }
   }

   /**
    * Each native below mirrors the wrapper of the same name above and takes the context handle
    * first.
    */
   private static native void save(long cr);

   private static native void restore(long cr);

   private static native int getSaveDepth(long cr);

   private static native void translate(long cr, double x, double y);

   private static native void scale(long cr, double sx, double sy);

   private static native void rotate(long cr, double radians);

   private static native void setDeviceOffset(long cr, double x, double y);

   private static native void newPath(long cr);

   private static native void moveTo(long cr, double x, double y);

   private static native void lineTo(long cr, double x, double y);

   private static native void curveTo(long cr, double x1, double y1, double x2, double y2, double x3, double y3);

   private static native void relMoveTo(long cr, double dx, double dy);

   private static native void relLineTo(long cr, double dx, double dy);

   private static native void relCurveTo(long cr, double dx1, double dy1, double dx2, double dy2, double dx3, double dy3);

   private static native void closePath(long cr);

   private static native void rectangle(long cr, double x, double y, double width, double height);

   private static native void roundedRectangle(long cr, double x, double y, double width, double height, double radius);

   private static native void fill(long cr);

   private static native void stroke(long cr);

   private static native void clip(long cr);

   private static native void resetClip(long cr);

   private static native void paint(long cr);

   private static native void paintWithAlpha(long cr, double alpha);

   private static native void clear(long cr, int pixel);

   private static native boolean isInFill(long cr, double x, double y);

   private static native boolean isInStroke(long cr, double x, double y);

   /**
    * Fills a four-element array; getClipExtents above allocates it.
    */
   private static native void getClipExtents(long cr, double[] extents);

   private static native void setColor(long cr, double red, double green, double blue, double alpha);

   private static native void setSource(long cr, long sourcePattern);

   private static native void setLineWidth(long cr, double width);

   private static native void setLineCap(long cr, int cap);

   private static native void setLineJoin(long cr, int join);

   private static native void setMiterLimit(long cr, double limit);

   private static native void setDash(long cr, double[] dashes, double offset);

   private static native void setFillRule(long cr, int rule);

   private static native void setOperator(long cr, int operator);

   private static native void setAntialias(long cr, int antialias);

   private static native void setTolerance(long cr, double tolerance);

   private static native void setFilter(long cr, int filter);

   private static native void drawImage(long cr, long imageSurface, double x, double y);

   private static native void drawImage(long cr, long imageSurface, double x, double y, double alpha);

   private static native void pushGroup(long cr);

   private static native long popGroup(long cr);

   private static native void popGroupToSource(long cr);

   private static native void setSourcePattern(long cr, long patternPattern);

   private static native long getSourcePattern(long cr);

   private static native long createLinearGradient(long cr, double x0, double y0, double x1, double y1);

   private static native long createRadialGradient(long cr, double cx0, double cy0, double r0, double cx1, double cy1, double r1);

   private static native long createMeshGradient(long cr);

   private static native void setFontFace(long cr, long fontFace);

   private static native void setFontSize(long cr, double size);

   private static native void showText(long cr, String text);

   /**
    * Writes six doubles into the caller's array rather than returning an object.
    */
   private static native void getTextExtents(long cr, String text, double[] extents);

   private static native void getFontExtents(long cr, double[] extents);

   private static native void flush(long cr);

   /**
    * Returns the context handle for a surface handle; the Java side treats 0 as disposed.
    */
   private static native long create(long surface);

   private static native void destroy(long cr);

   private final CairoBitmapSurface surface;
   private final boolean ownsSurface;
   /**
    * Not final because dispose sets it to 0.
    */
   private long cr;
}
