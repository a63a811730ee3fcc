/*
 * Draws the program's paint calls with Java 2D: path calls build one Path2D that fill, stroke and
 * clip use and then clear, while save and restore push and pop the Graphics2D transform, clip,
 * colour, stroke, font, composite and winding rule. Cairo operators that Java 2D lacks are blended
 * per pixel.
 */
package com.drarovan.awt_windowing_system;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.graphics.Antialias;
import com.drarovan.graphics.Bitmap;
import com.drarovan.graphics.BitmapFormat;
import com.drarovan.graphics.FillRule;
import com.drarovan.graphics.FontExtents;
import com.drarovan.graphics.FontFace;
import com.drarovan.graphics.Gradient;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.graphics.GraphicsPattern;
import com.drarovan.graphics.ImageFilter;
import com.drarovan.graphics.LineCap;
import com.drarovan.graphics.LineJoin;
import com.drarovan.graphics.MeshGradient;
import com.drarovan.graphics.Operator;
import com.drarovan.graphics.PaintSource;
import com.drarovan.graphics.TextExtents;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for the Cairo renderer (a library of the macOS host): a graphics context that draws with Java2D's
 * {@link Graphics2D}, so that the program's paint code runs on a machine without it. Patterns, gradients and bitmaps,
 * which need Cairo's surfaces, are not drawn by it.
 */
public class Graphics2DContext extends GraphicsContext
{
   public Graphics2DContext(final Graphics2D graphics, final int width, final int height)
   {
      super(true);
      this.g = graphics;
      this.width = width;
      this.height = height;
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
   }

   private final class State
   {
      final AffineTransform transform = g.getTransform();
      final Shape clip = g.getClip();
      final Color color = g.getColor();
      final BasicStroke stroke = (BasicStroke) g.getStroke();
      final Font font = g.getFont();
      final java.awt.Composite composite = g.getComposite();
      final int windingRule = Graphics2DContext.this.windingRule;
   }

   @Override
   public void save()
   {
      states.push(new State());
   }

   @Override
   public void restore()
   {
      final State s = states.pop();
      g.setTransform(s.transform);
      g.setClip(s.clip);
      g.setColor(s.color);
      g.setStroke(s.stroke);
      g.setFont(s.font);
      g.setComposite(s.composite);
      windingRule = s.windingRule;
   }

   @Override
   public int getSaveDepth()
   {
      return states.size();
   }

   @Override
   public void translate(final long x, final long y)
   {
      g.translate((double) x, (double) y);
   }

   @Override
   public void scale(final double sx, final double sy)
   {
      g.scale(sx, sy);
   }

   @Override
   public void rotate(final double radians)
   {
      g.rotate(radians);
   }

   @Override
   public void setDeviceOffset(final float offsetX, final float offsetY)
   {
      g.translate(offsetX, offsetY);
   }

   @Override
   public void newPath()
   {
      path = new Path2D.Double(windingRule);
   }

   @Override
   public void moveTo(final double x, final double y)
   {
      path.moveTo(x, y);
   }

   @Override
   public void lineTo(final double x, final double y)
   {
      if (path.getCurrentPoint() == null)
         path.moveTo(x, y);
      else
         path.lineTo(x, y);
   }

   @Override
   public void curveTo(final double x1, final double y1, final double x2, final double y2, final double x3, final double y3)
   {
      path.curveTo(x1, y1, x2, y2, x3, y3);
   }

   @Override
   public void relMoveTo(final double dx, final double dy)
   {
      final Point2D p = path.getCurrentPoint();
      path.moveTo(p.getX() + dx, p.getY() + dy);
   }

   @Override
   public void relLineTo(final double dx, final double dy)
   {
      final Point2D p = path.getCurrentPoint();
      path.lineTo(p.getX() + dx, p.getY() + dy);
   }

   @Override
   public void relCurveTo(final double dx1, final double dy1, final double dx2, final double dy2, final double dx3,
         final double dy3)
   {
      final Point2D p = path.getCurrentPoint();
      path.curveTo(p.getX() + dx1, p.getY() + dy1, p.getX() + dx2, p.getY() + dy2, p.getX() + dx3, p.getY() + dy3);
   }

   @Override
   public void closePath()
   {
      path.closePath();
   }

   @Override
   public void rectangle(final double x, final double y, final double width, final double height)
   {
      path.append(new Rectangle2D.Double(x, y, width, height), false);
   }

   /** Fills the path and clears it, as Cairo does. */
   @Override
   public void fill()
   {
      path.setWindingRule(windingRule);
      g.fill(path);
      newPath();
   }

   @Override
   public void stroke()
   {
      g.draw(path);
      newPath();
   }

   @Override
   public void paint()
   {
      g.fill(g.getClip() != null ? g.getClip() : new Rectangle2D.Double(0, 0, width, height));
   }

   @Override
   public void paintWithAlpha(final double alpha)
   {
      final java.awt.Composite old = g.getComposite();
      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) alpha));
      paint();
      g.setComposite(old);
   }

   @Override
   public boolean isInFill(final double x, final double y)
   {
      return path.contains(x, y);
   }

   @Override
   public boolean isInStroke(final double x, final double y)
   {
      return g.getStroke().createStrokedShape(path).contains(x, y);
   }

   @Override
   public void clip()
   {
      g.clip(path);
      newPath();
   }

   @Override
   public void resetClip()
   {
      g.setClip(null);
   }

   @Override
   public DoubleRectangle getClipBounds()
   {
      final Shape clip = g.getClip();
      final Rectangle2D r = clip != null ? clip.getBounds2D() : new Rectangle2D.Double(0, 0, width, height);
      return new DoubleRectangle(r.getX(), r.getY(), r.getWidth(), r.getHeight());
   }

   @Override
   public DoubleRectangle getBounds()
   {
      final AffineTransform t = g.getTransform();
      return new DoubleRectangle(-t.getTranslateX(), -t.getTranslateY(), width, height);
   }

   @Override
   public void setColor(final double red, final double green, final double blue, final double alpha)
   {
      g.setColor(new Color(clamp(red), clamp(green), clamp(blue), clamp(alpha)));
   }

   private static float clamp(final double v)
   {
      return (float) Math.max(0, Math.min(1, v));
   }

   /**
    * Only a linear gradient that has stops takes effect, and any other source leaves the paint as
    * it was, whereas Cairo's cairo_set_source makes the given pattern the source of later drawing.
    */
   @Override
   public void setSource(final PaintSource source)
   {
      if (source instanceof AwtGradient && ((AwtGradient) source).toPaint() != null) g.setPaint(((AwtGradient) source).toPaint());
   }

   /**
    * The pattern is ignored in this stub, while Cairo's cairo_set_source makes it the source of
    * later drawing.
    */
   @Override
   public void setSourcePattern(final GraphicsPattern pattern)
   {
   }

   @Override
   public GraphicsPattern getSourcePattern()
   {
      return null;
   }

   /**
    * Cairo's cairo_push_group sends later drawing to a separate surface; here only the state is
    * saved, so drawing still lands on the target.
    */
   @Override
   public void pushGroup()
   {
      save();
   }

   /**
    * Restores the state and gives null, where Cairo's cairo_pop_group returns the drawn group as a
    * pattern.
    */
   @Override
   public GraphicsPattern popGroup()
   {
      restore();
      return null;
   }

   @Override
   public void popGroupToSource()
   {
      restore();
   }

   @Override
   public Gradient createLinearGradient(final double x0, final double y0, final double x1, final double y1)
   {
      return new AwtGradient(x0, y0, x1, y1);
   }

   /**
    * Gives null in this stub, unlike Cairo's cairo_pattern_create_radial, which returns a pattern
    * object.
    */
   @Override
   public Gradient createRadialGradient(final double cx0, final double cy0, final double r0, final double cx1,
         final double cy1, final double r1)
   {
      return null;
   }

   /**
    * Gives null in this stub, unlike Cairo's cairo_pattern_create_mesh, which returns a pattern
    * object.
    */
   @Override
   public MeshGradient createMeshGradient()
   {
      return null;
   }

   @Override
   public double getLineWidth()
   {
      return ((BasicStroke) g.getStroke()).getLineWidth();
   }

   @Override
   public void setLineWidth(final double width)
   {
      final BasicStroke s = (BasicStroke) g.getStroke();
      g.setStroke(new BasicStroke((float) width, s.getEndCap(), s.getLineJoin(), s.getMiterLimit(), s.getDashArray(),
            s.getDashPhase()));
   }

   @Override
   public void setLineCap(final LineCap lineCap)
   {
      final BasicStroke s = (BasicStroke) g.getStroke();
      final int cap = lineCap == LineCap.BUTT ? BasicStroke.CAP_BUTT
            : lineCap == LineCap.SQUARE ? BasicStroke.CAP_SQUARE : BasicStroke.CAP_ROUND;
      g.setStroke(new BasicStroke(s.getLineWidth(), cap, s.getLineJoin(), s.getMiterLimit(), s.getDashArray(),
            s.getDashPhase()));
   }

   @Override
   public void setLineJoin(final LineJoin lineJoin)
   {
      final BasicStroke s = (BasicStroke) g.getStroke();
      final int join = lineJoin == LineJoin.MITER ? BasicStroke.JOIN_MITER
            : lineJoin == LineJoin.ROUND ? BasicStroke.JOIN_ROUND : BasicStroke.JOIN_BEVEL;
      g.setStroke(new BasicStroke(s.getLineWidth(), s.getEndCap(), join, s.getMiterLimit(), s.getDashArray(),
            s.getDashPhase()));
   }

   @Override
   public void setMiterLimit(final double limit)
   {
      final BasicStroke s = (BasicStroke) g.getStroke();
      g.setStroke(new BasicStroke(s.getLineWidth(), s.getEndCap(), s.getLineJoin(), (float) Math.max(1, limit),
            s.getDashArray(), s.getDashPhase()));
   }

   @Override
   public void setDash(final double[] dashPattern, final double offset)
   {
      final BasicStroke s = (BasicStroke) g.getStroke();
      float[] dashes = null;
      if (dashPattern != null && dashPattern.length > 0)
      {
         dashes = new float[dashPattern.length];
         for (int i = 0; i < dashes.length; i++)
            dashes[i] = (float) dashPattern[i];
      }
      g.setStroke(new BasicStroke(s.getLineWidth(), s.getEndCap(), s.getLineJoin(), s.getMiterLimit(), dashes,
            (float) offset));
   }

   @Override
   public void setFillRule(final FillRule rule)
   {
      windingRule = rule == FillRule.EVEN_ODD ? Path2D.WIND_EVEN_ODD : Path2D.WIND_NON_ZERO;
   }

   @Override
   public void setOperator(final Operator operator)
   {
      g.setComposite(composite(operator));
   }

   /** The Java2D composite that combines pixels as Cairo's operator of the same name does. */
   static java.awt.Composite composite(final Operator operator)
   {
      switch (operator)
      {
         case CLEAR:
            return AlphaComposite.Clear;
         case SOURCE:
            return AlphaComposite.Src;
         case IN:
            return AlphaComposite.SrcIn;
         case OUT:
            return AlphaComposite.SrcOut;
         case ATOP:
            return AlphaComposite.SrcAtop;
         case DEST:
            return AlphaComposite.Dst;
         case DEST_OVER:
            return AlphaComposite.DstOver;
         case XOR:
            return AlphaComposite.Xor;
         case ADD:
         case MULTIPLY:
         case SCREEN:
            return new BlendComposite(operator);
         default:
            return AlphaComposite.SrcOver;
      }
   }

   /** Cairo's ADD, MULTIPLY and SCREEN, which Java2D lacks, worked out per pixel on premultiplied colours. */
   private static final class BlendComposite implements java.awt.Composite
   {
      BlendComposite(final Operator operator)
      {
         this.operator = operator;
      }

      @Override
      public java.awt.CompositeContext createContext(final java.awt.image.ColorModel srcColorModel,
            final java.awt.image.ColorModel dstColorModel, final RenderingHints hints)
      {
         return new java.awt.CompositeContext()
         {
            @Override
            public void compose(final java.awt.image.Raster src, final java.awt.image.Raster dstIn,
                  final java.awt.image.WritableRaster dstOut)
            {
               final int w = Math.min(src.getWidth(), dstIn.getWidth());
               final int h = Math.min(src.getHeight(), dstIn.getHeight());
               Object s = null, d = null;
               for (int y = 0; y < h; y++)
                  for (int x = 0; x < w; x++)
                  {
                     s = src.getDataElements(src.getMinX() + x, src.getMinY() + y, s);
                     d = dstIn.getDataElements(dstIn.getMinX() + x, dstIn.getMinY() + y, d);
                     final int rgb = blend(srcColorModel.getRGB(s), dstColorModel.getRGB(d));
                     dstOut.setDataElements(dstOut.getMinX() + x, dstOut.getMinY() + y,
                           dstColorModel.getDataElements(rgb, null));
                  }
            }

            @Override
            public void dispose()
            {
            }
         };
      }

      private int blend(final int src, final int dst)
      {
         final double as = (src >>> 24) / 255.0, ab = (dst >>> 24) / 255.0;
         final double ao = operator == Operator.ADD ? Math.min(1, as + ab) : as + ab - as * ab;
         int out = (int) Math.round(ao * 255) << 24;
         for (int shift = 16; shift >= 0; shift -= 8)
         {
            final double cs = ((src >> shift) & 0xff) / 255.0 * as, cb = ((dst >> shift) & 0xff) / 255.0 * ab;
            final double co;
            if (operator == Operator.ADD)
               co = cs + cb;
            else if (operator == Operator.MULTIPLY)
               co = cs * (1 - ab) + cb * (1 - as) + cs * cb;
            else
               co = cs + cb - cs * cb;
            final double c = ao == 0 ? 0 : Math.min(1, co / ao);
            out |= (int) Math.round(c * 255) << shift;
         }
         return out;
      }

      private final Operator operator;
   }

   @Override
   public void setAntialias(final Antialias antialias)
   {
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialias == Antialias.NONE
            ? RenderingHints.VALUE_ANTIALIAS_OFF : RenderingHints.VALUE_ANTIALIAS_ON);
   }

   /**
    * Ignored here, while Cairo uses the tolerance when it turns curves into line segments.
    */
   @Override
   public void setTolerance(final double tolerance)
   {
   }

   @Override
   public void setFilter(final ImageFilter filter)
   {
      g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, filter == ImageFilter.NEAREST || filter == ImageFilter.FAST
            ? RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR : RenderingHints.VALUE_INTERPOLATION_BILINEAR);
   }

   @Override
   public Bitmap createBitmap(final int width, final int height, final BitmapFormat format)
   {
      throw new UnsupportedOperationException("Bitmaps need the Cairo renderer");
   }

   @Override
   public void drawImage(final Bitmap image, final double x, final double y)
   {
      throw new UnsupportedOperationException("Bitmaps need the Cairo renderer");
   }

   @Override
   public void setFontFace(final FontFace font)
   {
      g.setFont(new Font(font.getName(), Font.PLAIN, g.getFont().getSize()));
   }

   @Override
   public void setFontSize(final double size)
   {
      g.setFont(g.getFont().deriveFont((float) size));
   }

   /** Draws the text at the current point, on its baseline, and moves the point past it. */
   @Override
   public void showText(final String text)
   {
      final Point2D p = path.getCurrentPoint() != null ? path.getCurrentPoint() : new Point2D.Double();
      final GlyphVector glyphs = g.getFont().createGlyphVector(g.getFontRenderContext(), text);
      g.fill(glyphs.getOutline((float) p.getX(), (float) p.getY()));
      path.moveTo(p.getX() + glyphs.getLogicalBounds().getWidth(), p.getY());
   }

   @Override
   public TextExtents getTextExtents(final String text)
   {
      final GlyphVector glyphs = g.getFont().createGlyphVector(g.getFontRenderContext(), text);
      final Rectangle2D ink = glyphs.getVisualBounds();
      final double advance = glyphs.getLogicalBounds().getWidth();
      return new TextExtents(ink.getX(), ink.getY(), ink.getWidth(), ink.getHeight(), advance, 0);
   }

   @Override
   public FontExtents getFontExtents()
   {
      final FontMetrics m = g.getFontMetrics();
      return new FontExtents(m.getAscent(), m.getDescent(), m.getHeight(), m.getMaxAdvance(), 0);
   }

   @Override
   public void flush()
   {
      markDirty();
   }

   @Override
   public void dispose()
   {
      if (!isDisposed())
         g.dispose();
      super.dispose();
   }

   private final Graphics2D g;
   private final int width;
   private final int height;
   private final Deque<State> states = new ArrayDeque<>();
   private int windingRule = Path2D.WIND_NON_ZERO;
   private Path2D.Double path = new Path2D.Double();
}
