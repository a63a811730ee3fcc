package com.drarovan.graphics;

import com.drarovan.base.geom.Bounds;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.Side;

import java.util.EnumSet;

import unnamed.ObjectValue;

/**
 * What the program paints with: a path, a source colour or pattern, a clip and a state stack, and the program's own
 * shapes (frames, rounded rectangles, text in boxes) built from those. Implementations draw onto a renderer's output
 * ({@link BitmapGraphicsContext}) or pass the calls on with changed coordinates ({@link TranslatedGraphics}).
 */
public abstract class GraphicsContext
{
   /** Vertical alignment of text drawn with {@link #drawText} and {@link #drawTextInBox}. */
   public static final int ALIGN_TOP = 0;
   public static final int ALIGN_CENTER = 1;
   public static final int ALIGN_BOTTOM = 2;
   /**
    * drawText treats any value other than top, centre and bottom like the baseline.
    */
   public static final int ALIGN_BASELINE = 3;

   /**
    * Whether the context snaps to pixels is fixed when it is made.
    */
   protected GraphicsContext(final boolean snapToPixels)
   {
      this.snapToPixels = snapToPixels;
   }

   protected GraphicsContext()
   {
      this(true);
   }

   public boolean isSnapToPixels()
   {
      return snapToPixels;
   }

   public RenderProperties getRenderOptions()
   {
      return renderOptions;
   }

   public void setRenderOptions(final RenderProperties renderOptions)
   {
      this.renderOptions = renderOptions;
   }

   public void dispose()
   {
      // This only sets the flag; the context does not stop drawing.
      disposed = true;
   }

   public boolean isDisposed()
   {
      return disposed;
   }

   // State

   public abstract void save();

   public abstract void restore();

   public abstract int getSaveDepth();

   public abstract void translate(long x, long y);

   public abstract void scale(double sx, double sy);

   public void scale(final double s)
   {
      scale(s, s);
   }

   public abstract void rotate(double radians);

   public abstract void setDeviceOffset(float offsetX, float offsetY);

   // Path

   public abstract void newPath();

   public abstract void moveTo(double x, double y);

   public abstract void lineTo(double x, double y);

   public abstract void curveTo(double x1, double y1, double x2, double y2, double x3, double y3);

   public abstract void relMoveTo(double dx, double dy);

   public abstract void relLineTo(double dx, double dy);

   public abstract void relCurveTo(double dx1, double dy1, double dx2, double dy2, double dx3, double dy3);

   public abstract void closePath();

   /** Adds a point to the path: as in Cairo, a line to it, or where the path has no current point, its start. */
   public void addPoint(final com.drarovan.base.geom.DoublePoint point)
   {
      lineTo(point.getX(), point.getY());
   }

   public abstract void rectangle(double x, double y, double width, double height);

   public void addRect(final double x, final double y, final double width, final double height)
   {
      rectangle(x, y, width, height);
   }

   /** The size of one device pixel in units of this context. */
   public double getPixelSize()
   {
      // For example a scale factor of 2 gives 0.5: half a unit per device pixel.
      return 1.0 / getScaleFactor();
   }

   public void setPaint(final PaintSource paint)
   {
      setSource(paint);
   }

   /** Paints with the colour from now on. */
   public void setPaint(final ObjectValue color)
   {
      setSourceColor(color);
   }

   /** Device pixels per unit of this context; a context that knows no device scale gives 1. */
   public double getScaleFactor()
   {
      return 1.0;
   }

   public void rectangle(final long x, final long y, final long width, final long height)
   {
      // Longs above 2^53 lose precision when turned into doubles.
      rectangle((double) x, (double) y, (double) width, (double) height);
   }

   public abstract void fill();

   public abstract void stroke();

   public abstract void paint();

   public abstract void paintWithAlpha(double alpha);

   public abstract boolean isInFill(double x, double y);

   public abstract boolean isInStroke(double x, double y);

   // Clip

   public abstract void clip();

   public abstract void resetClip();

   /** Clips to the given bounds and returns this context, so that a drawing call can follow. */
   public GraphicsContext clip(final Bounds bounds)
   {
      // The new path keeps an earlier path out of the clip. There is no save, so the caller must
      // save and restore to undo the clip.
      newPath();
      rectangle(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
      clip();
      return this;
   }

   public abstract DoubleRectangle getClipBounds();

   public com.drarovan.base.geom.Rectangle getClipRectangle()
   {
      final DoubleRectangle bounds = getClipBounds();
      // The bounds are rounded outward to whole units: x 1.5 and right 10.2 give left 1 and width
      // 10.
      final double left = Math.floor(bounds.getX());
      final double top = Math.floor(bounds.getY());
      return new com.drarovan.base.geom.Rectangle(left, top, Math.ceil(bounds.getRight()) - left,
            Math.ceil(bounds.getBottom()) - top);
   }

   /** The area this context draws onto, in its own coordinates. */
   public abstract DoubleRectangle getBounds();

   // Source

   public abstract void setColor(double red, double green, double blue, double alpha);

   public void setColor(final ObjectValue color)
   {
      // Colours given as ObjectValue pass through adjustColor; the overload taking doubles does
      // not.
      final ObjectValue adjusted = adjustColor(color);
      setColor(adjusted.getRed(), adjusted.getGreen(), adjusted.getBlue(), adjusted.getAlpha());
   }

   public void setSourceRgba(final double red, final double green, final double blue, final double alpha)
   {
      setColor(red, green, blue, alpha);
   }

   /** The colour this context paints for the given one (see {@link #adjustColor}). */
   public ObjectValue resolveColor(final ObjectValue color)
   {
      return adjustColor(color);
   }

   public void setSourceColor(final ObjectValue color)
   {
      setColor(color);
   }

   /** Lets a context change the colours it is given (for example to dim them); the default keeps them. */
   public ObjectValue adjustColor(final ObjectValue color)
   {
      return color;
   }

   public abstract void setSource(PaintSource source);

   public abstract void setSourcePattern(GraphicsPattern pattern);

   public abstract GraphicsPattern getSourcePattern();

   public abstract void pushGroup();

   public abstract GraphicsPattern popGroup();

   public abstract void popGroupToSource();

   public abstract Gradient createLinearGradient(double x0, double y0, double x1, double y1);

   public abstract Gradient createRadialGradient(double cx0, double cy0, double r0, double cx1, double cy1, double r1);

   public abstract MeshGradient createMeshGradient();

   // Stroke and fill settings

   public abstract void setLineWidth(double width);

   /** The width lines are stroked with; a context that keeps no stroke state gives the renderer's default, 2. */
   public double getLineWidth()
   {
      // Subclasses that keep stroke state override this.
      return 2.0;
   }

   public abstract void setLineCap(LineCap lineCap);

   public abstract void setLineJoin(LineJoin lineJoin);

   public abstract void setMiterLimit(double limit);

   public abstract void setDash(double[] dashPattern, double offset);

   public void setDash(final double[] dashPattern)
   {
      setDash(dashPattern, 0);
   }

   public abstract void setFillRule(FillRule rule);

   public abstract void setOperator(Operator operator);

   public void setOperator(final CompositeOperator operator)
   {
      setOperator(operator.getOperator());
   }

   public abstract void setAntialias(Antialias antialias);

   public abstract void setTolerance(double tolerance);

   public abstract void setFilter(ImageFilter filter);

   // Images

   public abstract Bitmap createBitmap(int width, int height, BitmapFormat format);

   public Bitmap createBitmap(final int width, final int height, final PixelFormat format)
   {
      // The first format with the pixel format is used; an unmatched pixel format throws.
      for (final BitmapFormat bitmapFormat : BitmapFormat.values())
         if (bitmapFormat.getPixelFormat() == format)
            return createBitmap(width, height, bitmapFormat);
      throw new IllegalArgumentException("No bitmap format for " + format);
   }

   public abstract void drawImage(Bitmap image, double x, double y);

   public void drawImage(final Bitmap image, final double x, final double y, final ImageOptions options)
   {
      // The filter is set before any save, so it stays in effect after the call.
      if (options != null)
         setFilter(options.getFilter());
      // With alpha below 1 the image is drawn into a group and painted once with the alpha, so the
      // whole image fades evenly.
      if (options == null || options.getAlpha() >= 1.0)
         drawImage(image, x, y);
      else
      {
         save();
         pushGroup();
         drawImage(image, x, y);
         popGroupToSource();
         paintWithAlpha(options.getAlpha());
         restore();
      }
   }

   /** Draws an image clipped to a rounded rectangle of the given corner radius. */
   public void drawImage(final Bitmap image, final double x, final double y, final double clipRadius)
   {
      // Save and restore end the rounded clip with this call.
      save();
      newPath();
      // The clip has the image's size, so the radius is clamped against its width and height.
      roundedRectanglePath(x, y, image.getWidth(), image.getHeight(), clipRadius);
      clip();
      drawImage(image, x, y);
      restore();
   }

   /** A painter that writes pixels directly, or null where the output has no pixel memory to write to. */
   public DirectPainter getDirectPainter(final long x, final long y, final long width, final long height)
   {
      // Callers must handle null; only contexts with pixel memory give a painter.
      return null;
   }

   // Text

   public abstract void setFontFace(FontFace font);

   public abstract void setFontSize(double size);

   public abstract void showText(String text);

   public abstract TextExtents getTextExtents(String text);

   public abstract FontExtents getFontExtents();

   /** Draws text whose top, centre, bottom or baseline (alignV) lies at y, starting at x. */
   public void drawText(final double x, final double y, final String text, final ObjectValue textColor, final int alignV)
   {
      final FontExtents extents = getFontExtents();
      double baseline;
      switch (alignV)
      {
         case ALIGN_TOP:
            // With ascent 12, descent 4 and y 100 the baseline is 112 for top, 104 for centre and
            // 96 for bottom.
            baseline = y + extents.getAscent();
            break;
         case ALIGN_CENTER:
            baseline = y + (extents.getAscent() - extents.getDescent()) / 2;
            break;
         case ALIGN_BOTTOM:
            baseline = y - extents.getDescent();
            break;
         default:
            baseline = y;
      }
      // A null colour keeps the current source.
      if (textColor != null)
         setColor(textColor);
      // A new path and moveTo make the text start at x and the baseline, whatever path was there
      // before.
      newPath();
      moveTo(x, baseline);
      showText(text);
   }

   /** Draws text inside a box, inset on each side, clipped to the box and placed vertically by alignV. */
   protected void drawTextInBox(final double x, final double y, final String text, final double width, final double height,
         final double insetX, final double insetY, final int alignV)
   {
      // For example a height of 20 with insetY 2 leaves 16.
      final double innerHeight = height - 2 * insetY;
      double ty;
      switch (alignV)
      {
         case ALIGN_TOP:
            ty = y + insetY;
            break;
         case ALIGN_BOTTOM:
            // Bottom places the text's descent on the inner bottom edge.
            ty = y + height - insetY;
            break;
         default:
            ty = y + insetY + innerHeight / 2;
      }
      save();
      newPath();
      rectangle(x + insetX, y + insetY, width - 2 * insetX, innerHeight);
      clip();
      // Baseline and any other alignment are drawn centred in the box.
      drawText(x + insetX, ty, text, null, alignV == ALIGN_TOP || alignV == ALIGN_BOTTOM ? alignV : ALIGN_CENTER);
      restore();
   }

   /** Draws an icon (a glyph of the icon font, named by its text) aligned like text. */
   public void drawIcon(final double x, final double y, final String icon, final ObjectValue iconColor,
         final boolean filled, final int alignment)
   {
      drawText(x, y, icon, iconColor, alignment);
   }

   // Shapes

   public void fillRoundedRectangle(final double x, final double y, final double width, final double height,
         final double radius)
   {
      newPath();
      roundedRectanglePath(x, y, width, height, radius);
      fill();
   }

   public void strokeRoundedRectangle(final double x, final double y, final double width, final double height,
         final double radius)
   {
      newPath();
      roundedRectanglePath(x, y, width, height, radius);
      stroke();
   }

   /** Adds a rounded rectangle to the path; corners are drawn as Bezier quarter circles. */
   protected void roundedRectanglePath(final double x, final double y, final double width, final double height,
         final double radius)
   {
      // The radius is clamped to between 0 and half the shorter side: 30 by 10 with radius 8 gives
      // 5. Zero or a negative radius gives a plain rectangle.
      final double r = Math.max(0, Math.min(radius, Math.min(width, height) / 2));
      if (r == 0)
      {
         rectangle(x, y, width, height);
         return;
      }
      // The control points lie r times KAPPA from the corner's ends; r 10 gives about 5.52.
      final double k = r * KAPPA;
      moveTo(x + r, y);
      lineTo(x + width - r, y);
      curveTo(x + width - r + k, y, x + width, y + r - k, x + width, y + r);
      lineTo(x + width, y + height - r);
      curveTo(x + width, y + height - r + k, x + width - r + k, y + height, x + width - r, y + height);
      lineTo(x + r, y + height);
      curveTo(x + r - k, y + height, x, y + height - r + k, x, y + height - r);
      lineTo(x, y + r);
      curveTo(x, y + r - k, x + r - k, y, x + r, y);
      closePath();
   }

   /** Fills a frame of lineWidth inside the rectangle, leaving out the disabled sides. */
   public void drawFrame(final double x, final double y, final double width, final double height, final double lineWidth,
         final EnumSet disabledSides)
   {
      newPath();
      // Each enabled side becomes a rectangle of its own, and a single fill covers them all.
      frameSides(x, y, width, height, lineWidth, disabledSides, EnumSet.allOf(Side.class));
      fill();
   }

   public void drawInnerFrame(final double x, final double y, final double width, final double height,
         final double lineWidth, final EnumSet disabledSides)
   {
      drawFrame(x, y, width, height, lineWidth, disabledSides);
   }

   /** Fills a frame of lineWidth around the outside of the rectangle. */
   public void drawOuterFrame(final double x, final double y, final double width, final double height,
         final double lineWidth, final EnumSet disabledSides)
   {
      drawFrame(x - lineWidth, y - lineWidth, width + 2 * lineWidth, height + 2 * lineWidth, lineWidth, disabledSides);
   }

   /** Fills the top and left sides with the top colour and the bottom and right sides with the bottom colour. */
   public void drawGradientFrame(final double x, final double y, final double width, final double height,
         final double lineWidth, final ObjectValue topColor, final ObjectValue bottomColor, final EnumSet disabledSides)
   {
      setColor(topColor);
      newPath();
      // Top and bottom span the full width, so all four corners take the colour of the top or
      // bottom side.
      frameSides(x, y, width, height, lineWidth, disabledSides, EnumSet.of(Side.TOP, Side.LEFT));
      fill();
      setColor(bottomColor);
      newPath();
      frameSides(x, y, width, height, lineWidth, disabledSides, EnumSet.of(Side.BOTTOM, Side.RIGHT));
      fill();
   }

   /** Strokes the enabled sides with a dash of the given length. */
   public void drawDashedFrame(final double x, final double y, final double width, final double height,
         final double lineWidth, final EnumSet disabledSides, final double dashLength)
   {
      // Save and restore give back the line width and dash of before.
      save();
      setLineWidth(lineWidth);
      setDash(new double[] {dashLength, dashLength});
      // The lines run half a line width inside the edge, so the stroke stays within the rectangle.
      final double h = lineWidth / 2;
      newPath();
      if (disabledSides == null || !disabledSides.contains(Side.TOP))
      {
         moveTo(x, y + h);
         lineTo(x + width, y + h);
      }
      if (disabledSides == null || !disabledSides.contains(Side.BOTTOM))
      {
         moveTo(x, y + height - h);
         lineTo(x + width, y + height - h);
      }
      if (disabledSides == null || !disabledSides.contains(Side.LEFT))
      {
         moveTo(x + h, y);
         lineTo(x + h, y + height);
      }
      if (disabledSides == null || !disabledSides.contains(Side.RIGHT))
      {
         moveTo(x + width - h, y);
         lineTo(x + width - h, y + height);
      }
      stroke();
      restore();
   }

   private void frameSides(final double x, final double y, final double width, final double height, final double lineWidth,
         final EnumSet disabledSides, final EnumSet<Side> sides)
   {
      for (final Side side : sides)
      {
         // A null set disables no side.
         if (disabledSides != null && disabledSides.contains(side))
            continue;
         switch (side)
         {
            case TOP:
               rectangle(x, y, width, lineWidth);
               break;
            case BOTTOM:
               rectangle(x, y + height - lineWidth, width, lineWidth);
               break;
            case LEFT:
               rectangle(x, y + lineWidth, lineWidth, height - 2 * lineWidth);
               break;
            default:
               rectangle(x + width - lineWidth, y + lineWidth, lineWidth, height - 2 * lineWidth);
         }
      }
   }

   // Output

   public abstract void flush();

   /** Tells the output that what was drawn must be shown; by default nothing is to do. */
   public void markDirty()
   {
   }

   /**
    * The distance of the control points, as a fraction of the radius, for a cubic Bezier close to
    * a quarter circle.
    */
   private static final double KAPPA = 0.5522847498;

   private final boolean snapToPixels;
   private RenderProperties renderOptions;
   private boolean disposed;
}
