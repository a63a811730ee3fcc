/*
 * Implements GraphicsContext by forwarding drawing, path, clip, source, line, font and text calls
 * to one GraphicsOutput, while keeping its own record of the summed translation so getBounds can
 * answer in user coordinates. save and restore push and pop that translation alongside the
 * output's own state, so they must be called in pairs. The fixed width and height set both the
 * bounds and the area reported as dirty, and flush writes the output before reporting.
 */
package com.drarovan.graphics;

import com.drarovan.base.geom.DoubleRectangle;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.Consumer;

/**
 * A graphics context that draws through the renderer's output onto a bitmap (or any output of a given size). The
 * dirty callback hears of the drawn area when the context is flushed.
 */
public class BitmapGraphicsContext extends GraphicsContext
{
   /**
    * Opens a new output on the bitmap, which this context then owns and disposes; the bitmap's
    * size at this moment becomes the context's fixed size.
    */
   public BitmapGraphicsContext(final Bitmap bitmap, final Consumer dirtyCallback)
   {
      this(bitmap.createGraphics(), bitmap.getWidth(), bitmap.getHeight(), dirtyCallback);
   }

   public BitmapGraphicsContext(final GraphicsOutput output, final int width, final int height, final Consumer dirtyCallback)
   {
      // Passes true for the flag that DelegatingGraphicsContext passes to the base as
      // snapToPixels.
      super(true);
      this.output = output;
      this.width = width;
      this.height = height;
      this.dirtyCallback = dirtyCallback;
   }

   public GraphicsOutput getOutput()
   {
      return output;
   }

   @Override
   public void markDirty()
   {
      // Always reports the whole area from 0, 0 to width, height, whatever was drawn and however
      // the context is translated; with a null callback nothing is reported.
      if (dirtyCallback != null)
         dirtyCallback.accept(new DoubleRectangle(0, 0, width, height));
   }

   @Override
   public void dispose()
   {
      // The output is disposed only while the base does not report the context disposed, and
      // before the base's own dispose runs.
      if (!isDisposed())
         output.dispose();
      super.dispose();
   }

   @Override
   public void save()
   {
      // The output's state is saved first and the current translation pushed as a pair, so restore
      // can bring both back together.
      output.save();
      savedTranslations.push(new long[] {translateX, translateY});
   }

   @Override
   public void restore()
   {
      // Pops the pair pushed by the matching save; a restore with no save left makes
      // ArrayDeque.pop throw NoSuchElementException after the output has already been restored.
      output.restore();
      final long[] t = (long[]) savedTranslations.pop();
      translateX = t[0];
      translateY = t[1];
   }

   @Override
   public int getSaveDepth()
   {
      // Taken from the output, not from savedTranslations; the two agree only while every save and
      // restore goes through this context.
      return output.getSaveDepth();
   }

   @Override
   public void translate(final long x, final long y)
   {
      // The translation is summed here as well as applied to the output: translate(10, 5) then
      // translate(-3, 0) leaves translateX 7 and translateY 5.
      translateX += x;
      translateY += y;
      output.translate(x, y);
   }

   @Override
   public void scale(final double sx, final double sy)
   {
      // Scale and rotation go only to the output and are not tracked, so getBounds does not
      // reflect them.
      output.scale(sx, sy);
   }

   @Override
   public void rotate(final double radians)
   {
      output.rotate(radians);
   }

   @Override
   public void setDeviceOffset(final float offsetX, final float offsetY)
   {
      output.setDeviceOffset(offsetX, offsetY);
   }

   @Override
   public void newPath()
   {
      // Path, paint, clip, source, group, gradient, line, image and text calls from here on are
      // forwarded one to one, keeping no state in this context.
      output.newPath();
   }

   @Override
   public void moveTo(final double x, final double y)
   {
      output.moveTo(x, y);
   }

   @Override
   public void lineTo(final double x, final double y)
   {
      output.lineTo(x, y);
   }

   @Override
   public void curveTo(final double x1, final double y1, final double x2, final double y2, final double x3, final double y3)
   {
      output.curveTo(x1, y1, x2, y2, x3, y3);
   }

   @Override
   public void relMoveTo(final double dx, final double dy)
   {
      output.relMoveTo(dx, dy);
   }

   @Override
   public void relLineTo(final double dx, final double dy)
   {
      output.relLineTo(dx, dy);
   }

   @Override
   public void relCurveTo(final double dx1, final double dy1, final double dx2, final double dy2, final double dx3, final double dy3)
   {
      output.relCurveTo(dx1, dy1, dx2, dy2, dx3, dy3);
   }

   @Override
   public void closePath()
   {
      output.closePath();
   }

   @Override
   public void rectangle(final double x, final double y, final double width, final double height)
   {
      output.rectangle(x, y, width, height);
   }

   @Override
   public void fill()
   {
      output.fill();
   }

   @Override
   public void stroke()
   {
      output.stroke();
   }

   @Override
   public void paint()
   {
      output.paint();
   }

   @Override
   public void paintWithAlpha(final double alpha)
   {
      output.paintWithAlpha(alpha);
   }

   @Override
   public boolean isInFill(final double x, final double y)
   {
      return output.isInFill(x, y);
   }

   @Override
   public boolean isInStroke(final double x, final double y)
   {
      return output.isInStroke(x, y);
   }

   @Override
   public void clip()
   {
      output.clip();
   }

   @Override
   public void resetClip()
   {
      output.resetClip();
   }

   @Override
   public DoubleRectangle getClipBounds()
   {
      return output.getClipExtents();
   }

   @Override
   public DoubleRectangle getBounds()
   {
      // Inverts the tracked translation: after the translation of 7, 5 above, a 100 by 50 context
      // reports bounds -7, -5, 100, 50.
      return new DoubleRectangle(-translateX, -translateY, width, height);
   }

   @Override
   public void setColor(final double red, final double green, final double blue, final double alpha)
   {
      output.setColor(red, green, blue, alpha);
   }

   @Override
   public void setSource(final PaintSource source)
   {
      output.setSource(source);
   }

   @Override
   public void setSourcePattern(final GraphicsPattern pattern)
   {
      output.setSourcePattern(pattern);
   }

   @Override
   public GraphicsPattern getSourcePattern()
   {
      return output.getSourcePattern();
   }

   @Override
   public void pushGroup()
   {
      output.pushGroup();
   }

   @Override
   public GraphicsPattern popGroup()
   {
      return output.popGroup();
   }

   @Override
   public void popGroupToSource()
   {
      output.popGroupToSource();
   }

   @Override
   public Gradient createLinearGradient(final double x0, final double y0, final double x1, final double y1)
   {
      return output.createLinearGradient(x0, y0, x1, y1);
   }

   @Override
   public Gradient createRadialGradient(final double cx0, final double cy0, final double r0, final double cx1, final double cy1, final double r1)
   {
      return output.createRadialGradient(cx0, cy0, r0, cx1, cy1, r1);
   }

   @Override
   public MeshGradient createMeshGradient()
   {
      return output.createMeshGradient();
   }

   @Override
   public void setLineWidth(final double width)
   {
      output.setLineWidth(width);
   }

   @Override
   public void setLineCap(final LineCap lineCap)
   {
      output.setLineCap(lineCap);
   }

   @Override
   public void setLineJoin(final LineJoin lineJoin)
   {
      output.setLineJoin(lineJoin);
   }

   @Override
   public void setMiterLimit(final double limit)
   {
      output.setMiterLimit(limit);
   }

   @Override
   public void setDash(final double[] dashPattern, final double offset)
   {
      output.setDash(dashPattern, offset);
   }

   @Override
   public void setFillRule(final FillRule rule)
   {
      output.setFillRule(rule);
   }

   @Override
   public void setOperator(final Operator operator)
   {
      output.setOperator(operator);
   }

   @Override
   public void setAntialias(final Antialias antialias)
   {
      output.setAntialias(antialias);
   }

   @Override
   public void setTolerance(final double tolerance)
   {
      output.setTolerance(tolerance);
   }

   @Override
   public void setFilter(final ImageFilter filter)
   {
      output.setFilter(filter);
   }

   @Override
   public Bitmap createBitmap(final int width, final int height, final BitmapFormat format)
   {
      // Converts the requested format to its pixel format first, so RGB24 reaches the output as
      // RGB24_32.
      return output.createBitmap(width, height, format.getPixelFormat());
   }

   @Override
   public void drawImage(final Bitmap image, final double x, final double y)
   {
      output.drawImage(image, x, y);
   }

   @Override
   public void setFontFace(final FontFace font)
   {
      output.setFontFace(font);
   }

   @Override
   public void setFontSize(final double size)
   {
      output.setFontSize(size);
   }

   @Override
   public void showText(final String text)
   {
      output.showText(text);
   }

   @Override
   public TextExtents getTextExtents(final String text)
   {
      return output.getTextExtents(text);
   }

   @Override
   public FontExtents getFontExtents()
   {
      return output.getFontExtents();
   }

   @Override
   public void flush()
   {
      // The output is flushed before markDirty, so the callback is called only after the output's
      // flush returns.
      output.flush();
      markDirty();
   }

   private final GraphicsOutput output;
   private final int width;
   private final int height;
   private final Consumer dirtyCallback;
   /**
    * Raw stack of two-element long arrays, translateX then translateY, one per save not yet
    * restored.
    */
   private final Deque savedTranslations = new ArrayDeque();
   private long translateX, translateY;
}
