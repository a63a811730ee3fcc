/*
 * Wraps another graphics context and adds an integer offset to every absolute coordinate it
 * forwards, so callers can draw in a local space. State setters, path closing, painting and
 * relative moves pass straight through, and clip queries are translated back by the negated
 * offset. The offset lives here, not on the delegate; save and restore push and pop it alongside
 * the delegate's state, so those calls must stay paired. Scaling divides the offset and hands the
 * rounding remainder to the delegate as a translation.
 */
package com.drarovan.graphics;

import com.drarovan.base.geom.DoubleRectangle;

import java.util.EnumSet;
import java.util.Stack;

import unnamed.ObjectValue;
import unnamed.DebugAssert;

/**
 * Graphics delegate which translates coordinate values.
 */
public class TranslatedGraphics extends GraphicsContext
{
   private final GraphicsContext delegate;
   /**
    * One entry per save holding the offset to reinstate; restore pops it, so a restore without a
    * matching save here throws EmptyStackException.
    */
   private final Stack savedOffsets = new Stack();
   /**
    * Current translation added to absolute x and y; changed by translate, scale and restore.
    */
   private long offsetX, offsetY;
   /**
    * Also decides ownership: when true, dispose disposes the delegate as well.
    */
   private final boolean snapToPixels;

   public TranslatedGraphics(final GraphicsContext delegate, final long offsetX, final long offsetY, final boolean snapToPixels)
   {
      super(snapToPixels);
      assert DebugAssert.check(delegate != null);
      this.delegate = delegate;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.snapToPixels = snapToPixels;
      // Starts with the delegate's render options so both contexts agree from the outset.
      setRenderOptions(delegate.getRenderOptions());
   }

   @Override
   public void setDeviceOffset(final float offsetX, final float offsetY)
   {
      // The device offset is the delegate's own setting and is separate from the offset kept here.
      delegate.setDeviceOffset(offsetX, offsetY);
   }

   @Override
   public void setSourcePattern(final GraphicsPattern fillPattern)
   {
      delegate.setSourcePattern(fillPattern);
   }

   @Override
   public void fillRoundedRectangle(final double x, final double y, final double width, final double height, final double radius)
   {
      // Only the origin is shifted; width, height and radius are sizes and pass unchanged.
      delegate.fillRoundedRectangle(x + offsetX, y + offsetY, width, height, radius);
   }

   @Override
   public void strokeRoundedRectangle(final double x, final double y, final double width, final double height, final double radius)
   {
      delegate.strokeRoundedRectangle(x + offsetX, y + offsetY, width, height, radius);
   }

   @Override
   public void pushGroup()
   {
      // Group and pattern calls carry no coordinates and pass straight through.
      delegate.pushGroup();
   }

   @Override
   public void popGroupToSource()
   {
      delegate.popGroupToSource();
   }

   @Override
   public GraphicsPattern getSourcePattern()
   {
      return delegate.getSourcePattern();
   }

   @Override
   public GraphicsPattern popGroup()
   {
      return delegate.popGroup();
   }

   @Override
   public void curveTo(final double x1, final double y1, final double x2, final double y2, final double xc, final double yc)
   {
      // All three points of the curve are absolute, so each one gets the offset.
      delegate.curveTo(x1 + offsetX, y1 + offsetY, x2 + offsetX, y2 + offsetY, xc + offsetX, yc + offsetY);
   }

   @Override
   public void dispose()
   {
      if (snapToPixels)
         delegate.dispose();
      super.dispose();
   }

   @Override
   public boolean isSnapToPixels()
   {
      return snapToPixels;
   }

   @Override
   public void drawImage(final Bitmap image, final double x, final double y, final ImageOptions options)
   {
      delegate.drawImage(image, x + offsetX, y + offsetY, options);
   }

   @Override
   public void drawImage(final Bitmap image, final double x, final double y, final double clipRadius)
   {
      delegate.drawImage(image, x + offsetX, y + offsetY, clipRadius);
   }

   @Override
   public void showText(final String text)
   {
      // Text is shown at the delegate's current point, which an earlier moveTo here has already
      // offset.
      delegate.showText(text);
   }

   @Override
   public void drawText(final double x, final double y, final String text, final ObjectValue textColor, final int alignV)
   {
      delegate.drawText(x + offsetX, y + offsetY, text, textColor, alignV);
   }

   @Override
   protected void drawTextInBox(final double x, final double y, final String text, final double width, final double height,
         final double insetX, final double insetY, final int alignV)
   {
      // Only the box origin moves; size and insets are relative and stay as given.
      delegate.drawTextInBox(x + offsetX, y + offsetY, text, width, height, insetX, insetY, alignV);
   }

   @Override
   public void drawIcon(final double x, final double y, final String icon, final ObjectValue iconColor,
         final boolean filled, final int alignment)
   {
      delegate.drawIcon(x + offsetX, y + offsetY, icon, iconColor, filled, alignment);
   }

   @Override
   public boolean equals(final Object obj)
   {
      // Equality and hash follow the delegate, so the wrapper and its delegate hash alike.
      return delegate.equals(obj);
   }

   @Override
   public void fill()
   {
      delegate.fill();
   }

   @Override
   public void stroke()
   {
      delegate.stroke();
   }

   @Override
   public DoubleRectangle getClipBounds()
   {
      DoubleRectangle bounds = delegate.getClipBounds();
      // Clip bounds come back in delegate space and are translated by the negated offset into
      // local space.
      return bounds.translate(-offsetX, -offsetY);
   }

   @Override
   public com.drarovan.base.geom.Rectangle getClipRectangle()
   {
      com.drarovan.base.geom.Rectangle clipRect = delegate.getClipRectangle();
      return clipRect.translate(-offsetX, -offsetY);
   }

   @Override
   public FontExtents getFontExtents()
   {
      return delegate.getFontExtents();
   }

   @Override
   public DoubleRectangle getBounds()
   {
      // Unlike the clip queries, bounds are returned as the delegate reports them.
      return delegate.getBounds();
   }

   @Override
   public TextExtents getTextExtents(final String text)
   {
      // Font and text extents are measurements, so they are returned untranslated.
      return delegate.getTextExtents(text);
   }

   @Override
   public int hashCode()
   {
      return delegate.hashCode();
   }

   @Override
   public DirectPainter getDirectPainter(final long x, final long y, final long width, final long height)
   {
      // The painter region is requested in delegate coordinates and the painter is then given the
      // offset; a null painter means no direct access, and callers such as HatchRenderer fall back
      // to paths.
      final DirectPainter underlyingImage = delegate.getDirectPainter(x + offsetX, y + offsetY, width, height);
      if (underlyingImage != null)
         underlyingImage.setOffset(offsetX, offsetY);
      return underlyingImage;
   }

   @Override
   public boolean isInFill(final double x, final double y)
   {
      // Hit tests take local points, so they are shifted like drawing calls.
      return delegate.isInFill(x + offsetX, y + offsetY);
   }

   @Override
   public boolean isInStroke(final double x, final double y)
   {
      return delegate.isInStroke(x + offsetX, y + offsetY);
   }

   @Override
   public void lineTo(final double offsetX, final double offsetY)
   {
      // The parameters shadow the fields, so this. is needed to add the stored offset.
      delegate.lineTo(offsetX + this.offsetX, offsetY + this.offsetY);

   }

   @Override
   public Bitmap createBitmap(final int width, final int height, final BitmapFormat format)
   {
      return delegate.createBitmap(width, height, format);
   }

   @Override
   public void drawImage(final Bitmap source, final double offsetX, final double offsetY)
   {
      // Same shadowing as lineTo: the parameters are the local position and this.offsetX and
      // this.offsetY are the shift.
      delegate.drawImage(source, offsetX + this.offsetX, offsetY + this.offsetY);
   }

   @Override
   public void moveTo(final double x, final double y)
   {
      delegate.moveTo(x + this.offsetX, y + this.offsetY);
   }

   @Override
   public void closePath()
   {
      // Closing, clearing and painting act on the path already built in delegate coordinates, so
      // no offset applies.
      delegate.closePath();
   }

   @Override
   public void newPath()
   {
      delegate.newPath();
   }

   @Override
   public void paint()
   {
      delegate.paint();
   }

   @Override
   public void paintWithAlpha(final double x1)
   {
      delegate.paintWithAlpha(x1);
   }

   @Override
   public void rectangle(final double x, final double y, final double x1, final double y1)
   {
      // Only the first two arguments are shifted; the other two pass unchanged.
      delegate.rectangle(x + offsetX, y + offsetY, x1, y1);
   }

   @Override
   public void rectangle(final long dx, final long dy, final long dx1, final long dy1)
   {
      // The integer variant shifts the same way using long arithmetic.
      delegate.rectangle(dx + offsetX, dy + offsetY, dx1, dy1);
   }

   // Relative coordinates need no translation.
   @Override
   public void relCurveTo(final double x1, final double y1, final double size, final double limit, final double dashghw,
         final double dashghl)
   {
      delegate.relCurveTo(x1, y1, size, limit, dashghw, dashghl);
   }

   @Override
   public void relMoveTo(final double miterLimit1, final double miterLimit2)
   {
      delegate.relMoveTo(miterLimit1, miterLimit2);
   }

   @Override
   public void relLineTo(final double miterLimit1, final double miterLimit2)
   {
      delegate.relLineTo(miterLimit1, miterLimit2);
   }

   @Override
   public void restore()
   {
      // Delegate state is restored first, then the offset stored by the matching save is
      // reinstated, undoing any translate or scale made since.
      delegate.restore();
      final com.drarovan.base.geom.LongPoint offsets = (com.drarovan.base.geom.LongPoint) savedOffsets.pop();
      offsetX = offsets.getX();
      offsetY = offsets.getY();
   }

   @Override
   public void rotate(final double radians)
   {
      assert DebugAssert.check(false);
   }

   @Override
   public void drawFrame(final double x, final double y, final double dx, final double dy, final double lineWidth,
         final EnumSet disabledSides)
   {
      // Frame variants shift only the corner; extents, line width and disabled sides pass
      // unchanged.
      delegate.drawFrame(x + offsetX, y + offsetY, dx, dy, lineWidth, disabledSides);
   }

   @Override
   public void drawInnerFrame(final double x, final double y, final double dx, final double dy, final double lineWidth,
         final EnumSet disabledSides)
   {
      delegate.drawInnerFrame(x + offsetX, y + offsetY, dx, dy, lineWidth, disabledSides);
   }

   @Override
   public void drawGradientFrame(final double x, final double y, final double dx, final double dy, final double lineWidth,
         final ObjectValue topColor, final ObjectValue bottomColor, final EnumSet disabledSides)
   {
      delegate.drawGradientFrame(x + offsetX, y + offsetY, dx, dy, lineWidth, topColor, bottomColor, disabledSides);
   }

   @Override
   public void drawDashedFrame(final double x, final double y, final double dx, final double dy, final double lineWidth,
         final EnumSet disabledSides, final double dashLength)
   {
      delegate.drawDashedFrame(x + offsetX, y + offsetY, dx, dy, lineWidth, disabledSides, dashLength);
   }

   @Override
   public void drawOuterFrame(final double x, final double y, final double dx, final double dy, final double lineWidth,
         final EnumSet disabledSides)
   {
      delegate.drawOuterFrame(x + offsetX, y + offsetY, dx, dy, lineWidth, disabledSides);
   }

   @Override
   public void save()
   {
      delegate.save();
      // Exactly one offset entry is pushed per save, after the delegate saves, to keep the two
      // stacks in step.
      savedOffsets.push(new com.drarovan.base.geom.LongPoint(offsetX, offsetY));
   }

   @Override
   public int getSaveDepth()
   {
      // Reports the delegate's depth; saves made directly on the delegate push no offset here, so
      // the two counts can differ.
      return delegate.getSaveDepth();
   }

   @Override
   public void scale(final double dx, final double dy)
   {
      // The offset is re-expressed in scaled units and rounded; the remainder, converted back and
      // truncated, is applied to the delegate before it scales. Example: offsetX 7, dx 2 gives
      // 3.5, rounded to 4, and a delegate translation of (long) ((3.5 - 4) * 2) = -1.
      double offsetFx = offsetX / dx;
      double offsetFy = offsetY / dy;
      offsetX = Math.round(offsetFx);
      offsetY = Math.round(offsetFy);
      long deltaX = (long) ((offsetFx - offsetX) * dx);
      long deltaY = (long) ((offsetFy - offsetY) * dy);
      delegate.translate(deltaX, deltaY);
      delegate.scale(dx, dy);
   }

   @Override
   public void scale(final double dx)
   {
      // The single factor divides both offsets the same way as the two-factor scale.
      double offsetFx = offsetX / dx;
      double offsetFy = offsetY / dx;
      offsetX = Math.round(offsetFx);
      offsetY = Math.round(offsetFy);
      long deltaX = (long) ((offsetFx - offsetX) * dx);
      long deltaY = (long) ((offsetFy - offsetY) * dx);
      delegate.translate(deltaX, deltaY);
      delegate.scale(dx);
   }

   @Override
   public void setColor(final double x, final double y, final double dx, final double dy)
   {
      delegate.setColor(x, y, dx, dy);
   }

   @Override
   public void setSourceColor(final ObjectValue color)
   {
      // Forwards to the delegate's setColor rather than its setSourceColor.
      delegate.setColor(color);
   }

   @Override
   public void setSource(final PaintSource fillPattern)
   {
      delegate.setSource(fillPattern);
   }

   @Override
   public ObjectValue adjustColor(final ObjectValue color)
   {
      return delegate.adjustColor(color);
   }

   @Override
   public void setDash(final double[] dashPattern, final double offset)
   {
      delegate.setDash(dashPattern, offset);
   }

   @Override
   public void setDash(final double[] dashPattern)
   {
      delegate.setDash(dashPattern);
   }

   @Override
   public void setFillRule(final FillRule rule)
   {
      delegate.setFillRule(rule);
   }

   @Override
   public void setFontFace(final FontFace font)
   {
      delegate.setFontFace(font);
   }

   @Override
   public void setFontSize(final double size)
   {
      delegate.setFontSize(size);
   }

   @Override
   public void setLineCap(final LineCap lineCap)
   {
      delegate.setLineCap(lineCap);
   }

   @Override
   public void setLineJoin(final LineJoin lineJoin)
   {
      delegate.setLineJoin(lineJoin);
   }

   @Override
   public void setLineWidth(final double size)
   {
      delegate.setLineWidth(size);
   }

   @Override
   public void setMiterLimit(final double size)
   {
      delegate.setMiterLimit(size);
   }

   @Override
   public void setFilter(final ImageFilter fillRule)
   {
      delegate.setFilter(fillRule);
   }

   @Override
   public void setOperator(final Operator operator)
   {
      delegate.setOperator(operator);
   }

   @Override
   public void setAntialias(final Antialias antialias)
   {
      delegate.setAntialias(antialias);
   }

   @Override
   public void setTolerance(final double scale)
   {
      delegate.setTolerance(scale);
   }

   @Override
   public void clip()
   {
      // clip uses the path already built with shifted coordinates, so nothing is added here.
      delegate.clip();
   }

   @Override
   public void resetClip()
   {
      delegate.resetClip();
   }

   @Override
   public String toString()
   {
      return delegate.toString();
   }

   @Override
   public void translate(final long x, final long y)
   {
      // Each pair of assertions checks that adding a non-zero amount moves the offset in that
      // amount's direction, which catches long overflow when assertions are on; without them the
      // sum wraps.
      assert DebugAssert.check(x > 0 ? offsetX + x > offsetX : true);
      assert DebugAssert.check(x < 0 ? offsetX + x < offsetX : true);
      assert DebugAssert.check(y > 0 ? offsetY + y > offsetY : true);
      assert DebugAssert.check(y < 0 ? offsetY + y < offsetY : true);

      // Only the local offset changes; the delegate's transform is untouched, so later absolute
      // coordinates pick up the shift.
      offsetX += x;
      offsetY += y;
   }

   @Override
   public Gradient createLinearGradient(final double x, final double y, final double stopX, final double stopY)
   {
      // Gradient end points are absolute and shifted like drawing coordinates.
      return delegate.createLinearGradient(x + offsetX, y + offsetY, stopX + offsetX, stopY + offsetY);
   }

   @Override
   public Gradient createRadialGradient(final double centerX, final double centerY, final double radius, final double stopX,
         final double stopY, final double stopRadius)
   {
      // Both centres are shifted while the two radii pass unchanged.
      return delegate.createRadialGradient(centerX + offsetX, centerY + offsetY, radius, stopX + offsetX, stopY + offsetY, stopRadius);
   }

   @Override
   public MeshGradient createMeshGradient()
   {
      // Patch points go straight to the returned gradient, so this wrapper does not offset them.
      return delegate.createMeshGradient();
   }

   @Override
   public void flush()
   {
      // Flush and dirty marking concern the delegate's target, so they pass straight through.
      delegate.flush();
   }

   @Override
   public void markDirty()
   {
      delegate.markDirty();
   }
}
