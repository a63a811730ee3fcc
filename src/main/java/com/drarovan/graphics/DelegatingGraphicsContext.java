/*
 * Implements each call here by handing it to one wrapped context and returning the delegate's
 * result unchanged, except that clip(Bounds) returns the wrapper. The wrapper holds no drawing
 * state: save depth, clip, bounds, source and dirty reporting all live in the delegate, and
 * dispose ends the delegate too. A subclass changes behavior by overriding single methods, but
 * since each overload and each compound drawing helper is forwarded directly, an override only
 * sees calls made through that exact method.
 */
package com.drarovan.graphics;

import com.drarovan.base.geom.Bounds;
import com.drarovan.base.geom.DoubleRectangle;

import java.util.EnumSet;

import unnamed.ObjectValue;

/**
 * A graphics context that passes every call on to another one; subclasses change single calls.
 */
public class DelegatingGraphicsContext extends GraphicsContext
{
   public DelegatingGraphicsContext(final GraphicsContext delegate, final boolean snapToPixels)
   {
      // The snapToPixels flag is this wrapper's own and is not read from the delegate.
      super(snapToPixels);
      this.delegate = delegate;
      // The delegate's render options are set on the wrapper once, here at construction.
      setRenderOptions(delegate.getRenderOptions());
   }

   public GraphicsContext getDelegate()
   {
      return delegate;
   }

   @Override
   public void dispose()
   {
      // The wrapper owns its delegate: disposing the wrapper disposes the delegate first, so the
      // delegate must not be used afterwards, nor shared with another wrapper still in use.
      delegate.dispose();
      super.dispose();
   }

   @Override
   public void save()
   {
      // Saved state lives only in the delegate, so save and restore must pair up there, and
      // getSaveDepth below reports the delegate's depth.
      delegate.save();
   }

   @Override
   public void restore()
   {
      delegate.restore();
   }

   @Override
   public int getSaveDepth()
   {
      return delegate.getSaveDepth();
   }

   @Override
   public void translate(final long x, final long y)
   {
      // Translation is applied in the delegate; the wrapper keeps no offset of its own, so its
      // getBounds is simply the delegate's.
      delegate.translate(x, y);
   }

   @Override
   public void scale(final double sx, final double sy)
   {
      delegate.scale(sx, sy);
   }

   @Override
   public void scale(final double s)
   {
      // Forwarded as the one-argument call rather than turned into scale(s, s), so a subclass that
      // overrides the two-argument scale does not see uniform scaling made through this method.
      delegate.scale(s);
   }

   @Override
   public void rotate(final double radians)
   {
      delegate.rotate(radians);
   }

   @Override
   public void setDeviceOffset(final float offsetX, final float offsetY)
   {
      delegate.setDeviceOffset(offsetX, offsetY);
   }

   @Override
   public void newPath()
   {
      delegate.newPath();
   }

   @Override
   public void moveTo(final double x, final double y)
   {
      delegate.moveTo(x, y);
   }

   @Override
   public void lineTo(final double x, final double y)
   {
      delegate.lineTo(x, y);
   }

   @Override
   public void curveTo(final double x1, final double y1, final double x2, final double y2, final double x3, final double y3)
   {
      delegate.curveTo(x1, y1, x2, y2, x3, y3);
   }

   @Override
   public void relMoveTo(final double dx, final double dy)
   {
      delegate.relMoveTo(dx, dy);
   }

   @Override
   public void relLineTo(final double dx, final double dy)
   {
      delegate.relLineTo(dx, dy);
   }

   @Override
   public void relCurveTo(final double dx1, final double dy1, final double dx2, final double dy2, final double dx3, final double dy3)
   {
      delegate.relCurveTo(dx1, dy1, dx2, dy2, dx3, dy3);
   }

   @Override
   public void closePath()
   {
      delegate.closePath();
   }

   @Override
   public void rectangle(final double x, final double y, final double width, final double height)
   {
      delegate.rectangle(x, y, width, height);
   }

   @Override
   public void rectangle(final long x, final long y, final long width, final long height)
   {
      // The long overload goes straight to the delegate's long overload; overriding the double
      // rectangle alone does not catch it.
      delegate.rectangle(x, y, width, height);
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
   public void paint()
   {
      delegate.paint();
   }

   @Override
   public void paintWithAlpha(final double alpha)
   {
      delegate.paintWithAlpha(alpha);
   }

   @Override
   public boolean isInFill(final double x, final double y)
   {
      return delegate.isInFill(x, y);
   }

   @Override
   public boolean isInStroke(final double x, final double y)
   {
      return delegate.isInStroke(x, y);
   }

   @Override
   public void clip()
   {
      delegate.clip();
   }

   @Override
   public void resetClip()
   {
      delegate.resetClip();
   }

   @Override
   public GraphicsContext clip(final Bounds bounds)
   {
      // Returns this wrapper rather than whatever the delegate returns, so chained calls keep
      // going through the wrapper and its overrides.
      delegate.clip(bounds);
      return this;
   }

   @Override
   public DoubleRectangle getClipBounds()
   {
      return delegate.getClipBounds();
   }

   @Override
   public com.drarovan.base.geom.Rectangle getClipRectangle()
   {
      return delegate.getClipRectangle();
   }

   @Override
   public DoubleRectangle getBounds()
   {
      return delegate.getBounds();
   }

   @Override
   public void setColor(final double red, final double green, final double blue, final double alpha)
   {
      delegate.setColor(red, green, blue, alpha);
   }

   @Override
   public ObjectValue adjustColor(final ObjectValue color)
   {
      // Colors are adjusted by the delegate's rule, so wrapping a context that adjusts colors
      // keeps that adjustment.
      return delegate.adjustColor(color);
   }

   @Override
   public void setSource(final PaintSource source)
   {
      delegate.setSource(source);
   }

   @Override
   public void setSourcePattern(final GraphicsPattern pattern)
   {
      delegate.setSourcePattern(pattern);
   }

   @Override
   public GraphicsPattern getSourcePattern()
   {
      return delegate.getSourcePattern();
   }

   @Override
   public void pushGroup()
   {
      delegate.pushGroup();
   }

   @Override
   public GraphicsPattern popGroup()
   {
      return delegate.popGroup();
   }

   @Override
   public void popGroupToSource()
   {
      delegate.popGroupToSource();
   }

   @Override
   public Gradient createLinearGradient(final double x0, final double y0, final double x1, final double y1)
   {
      return delegate.createLinearGradient(x0, y0, x1, y1);
   }

   @Override
   public Gradient createRadialGradient(final double cx0, final double cy0, final double r0, final double cx1, final double cy1, final double r1)
   {
      return delegate.createRadialGradient(cx0, cy0, r0, cx1, cy1, r1);
   }

   @Override
   public MeshGradient createMeshGradient()
   {
      return delegate.createMeshGradient();
   }

   @Override
   public void setLineWidth(final double width)
   {
      delegate.setLineWidth(width);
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
   public void setMiterLimit(final double limit)
   {
      delegate.setMiterLimit(limit);
   }

   @Override
   public void setDash(final double[] dashPattern, final double offset)
   {
      delegate.setDash(dashPattern, offset);
   }

   @Override
   public void setDash(final double[] dashPattern)
   {
      // The pattern without offset is forwarded as its own overload, not through the two-argument
      // setDash of this class.
      delegate.setDash(dashPattern);
   }

   @Override
   public void setFillRule(final FillRule rule)
   {
      delegate.setFillRule(rule);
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
   public void setTolerance(final double tolerance)
   {
      delegate.setTolerance(tolerance);
   }

   @Override
   public void setFilter(final ImageFilter filter)
   {
      delegate.setFilter(filter);
   }

   @Override
   public Bitmap createBitmap(final int width, final int height, final BitmapFormat format)
   {
      // The BitmapFormat is passed on unchanged; any mapping to a pixel format is done by the
      // delegate, as BitmapGraphicsContext does.
      return delegate.createBitmap(width, height, format);
   }

   @Override
   public void drawImage(final Bitmap image, final double x, final double y)
   {
      delegate.drawImage(image, x, y);
   }

   @Override
   public void drawImage(final Bitmap image, final double x, final double y, final ImageOptions options)
   {
      // Both the options and the clip radius overloads go to the matching delegate overload, not
      // to the plain drawImage of this class.
      delegate.drawImage(image, x, y, options);
   }

   @Override
   public void drawImage(final Bitmap image, final double x, final double y, final double clipRadius)
   {
      delegate.drawImage(image, x, y, clipRadius);
   }

   @Override
   public DirectPainter getDirectPainter(final long x, final long y, final long width, final long height)
   {
      // The painter comes from the delegate, so drawing through it bypasses every override in this
      // wrapper.
      return delegate.getDirectPainter(x, y, width, height);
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
   public void showText(final String text)
   {
      delegate.showText(text);
   }

   @Override
   public TextExtents getTextExtents(final String text)
   {
      return delegate.getTextExtents(text);
   }

   @Override
   public FontExtents getFontExtents()
   {
      return delegate.getFontExtents();
   }

   @Override
   public void drawText(final double x, final double y, final String text, final ObjectValue textColor, final int alignV)
   {
      // Text, icon, rounded rectangle and frame helpers run wholly inside the delegate with its
      // own primitives, so overriding fill, stroke or setColor here does not change how they draw.
      delegate.drawText(x, y, text, textColor, alignV);
   }

   @Override
   protected void drawTextInBox(final double x, final double y, final String text, final double width, final double height, final double insetX, final double insetY, final int alignV)
   {
      // Calling the protected method on another instance compiles because GraphicsContext is in
      // this same package.
      delegate.drawTextInBox(x, y, text, width, height, insetX, insetY, alignV);
   }

   @Override
   public void drawIcon(final double x, final double y, final String icon, final ObjectValue iconColor, final boolean filled, final int alignment)
   {
      delegate.drawIcon(x, y, icon, iconColor, filled, alignment);
   }

   @Override
   public void fillRoundedRectangle(final double x, final double y, final double width, final double height, final double radius)
   {
      delegate.fillRoundedRectangle(x, y, width, height, radius);
   }

   @Override
   public void strokeRoundedRectangle(final double x, final double y, final double width, final double height, final double radius)
   {
      delegate.strokeRoundedRectangle(x, y, width, height, radius);
   }

   @Override
   public void drawFrame(final double x, final double y, final double width, final double height, final double lineWidth, final EnumSet disabledSides)
   {
      // disabledSides is a raw EnumSet handed on as given; which sides it may contain is decided
      // by the delegate.
      delegate.drawFrame(x, y, width, height, lineWidth, disabledSides);
   }

   @Override
   public void drawInnerFrame(final double x, final double y, final double width, final double height, final double lineWidth, final EnumSet disabledSides)
   {
      delegate.drawInnerFrame(x, y, width, height, lineWidth, disabledSides);
   }

   @Override
   public void drawOuterFrame(final double x, final double y, final double width, final double height, final double lineWidth, final EnumSet disabledSides)
   {
      delegate.drawOuterFrame(x, y, width, height, lineWidth, disabledSides);
   }

   @Override
   public void drawGradientFrame(final double x, final double y, final double width, final double height, final double lineWidth, final ObjectValue topColor, final ObjectValue bottomColor, final EnumSet disabledSides)
   {
      delegate.drawGradientFrame(x, y, width, height, lineWidth, topColor, bottomColor, disabledSides);
   }

   @Override
   public void drawDashedFrame(final double x, final double y, final double width, final double height, final double lineWidth, final EnumSet disabledSides, final double dashLength)
   {
      delegate.drawDashedFrame(x, y, width, height, lineWidth, disabledSides, dashLength);
   }

   @Override
   public void flush()
   {
      // flush is forwarded whole, so a delegate whose flush also marks dirty, such as
      // BitmapGraphicsContext, calls its own markDirty, never an override of markDirty in a
      // subclass of this wrapper.
      delegate.flush();
   }

   @Override
   public void markDirty()
   {
      delegate.markDirty();
   }

   /**
    * Set once in the constructor; every forwarding call dereferences it without a null check, and
    * a null delegate already fails in the constructor at delegate.getRenderOptions().
    */
   private final GraphicsContext delegate;
}
