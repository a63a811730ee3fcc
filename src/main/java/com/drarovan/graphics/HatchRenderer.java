/*
 * Fills a rectangle with alternating diagonal stripes of two colours. When the context offers a
 * direct pixel painter for the area, the whole pattern goes to its fillHatch; otherwise state is
 * saved, each stripe is built as a clipped four-sided path and filled, and state is restored.
 */
package com.drarovan.graphics;

import com.drarovan.base.geom.DoubleRectangle;

import unnamed.ObjectValue;

/**
 * Utility that draws a hatch pattern directly if supported and simulates it
 * with filled paths otherwise.
 */
public class HatchRenderer
{
   public static void drawHatch(final GraphicsContext g, final double offset, final double x, final double y,
         final double width, final double height, final ObjectValue primary,
         final ObjectValue secondary, final int lineSpacing)
   {
      // Coordinates and sizes are truncated to whole pixels for the direct painter; a null result
      // selects the path fallback.
      final DirectPainter factory = g.getDirectPainter((long) x, (long) y, (long) width, (long) height);
      if (factory != null)
      {
         final int secondaryColor = factory.toPixelColor(secondary);
         factory.fillHatch((long) x, (long) y, (int) width, (int) height, factory.toPixelColor(primary), secondaryColor,
               (long) offset, lineSpacing);
      }
      else
      {
         g.save();
         ObjectValue color = secondary;

         // Fill rule, line width and cap are set inside the save so the caller's settings return
         // at restore.
         g.setFillRule(FillRule.EVEN_ODD);
         g.setLineWidth(lineSpacing);
         g.setLineCap(LineCap.LINE);
         final DoubleRectangle rect = new DoubleRectangle(x, y, width, height);

         final int ox = (int) (x - offset);
         // Each step moves one stripe of lineSpacing along the diagonal, starting from a phase of
         // x minus offset modulo two stripes, until i passes width + height. Example: x 10, offset
         // 3, spacing 4 gives ox 7 and a start of -(7 % 8) = -7, then -3, 1, 5.
         for (double i = -(ox % (lineSpacing * 2)); i <= width + height; i += lineSpacing)
         {
            // Transparent stripes draw nothing but still take part in the colour alternation
            // below.
            if (!color.isTransparent())
            {
               g.setColor(color);
               // Two parallel anti-diagonals lineSpacing apart bound one stripe; both are clipped
               // to the rectangle and joined into a closed quad.
               final com.drarovan.base.geom.LineSegment lA = new com.drarovan.base.geom.LineSegment(x, y + i, x + i, y);
               final com.drarovan.base.geom.LineSegment lB = new com.drarovan.base.geom.LineSegment(x, y + i + lineSpacing,
                     x + i + lineSpacing, y);
               final com.drarovan.base.geom.LineSegment lC = com.drarovan.base.geom.LineSegment.clip(lA, rect);
               final com.drarovan.base.geom.LineSegment lD = com.drarovan.base.geom.LineSegment.clip(lB, rect);
               // A stripe is skipped when clipping gives null for either of its edges.
               if ((lC != null) && (lD != null))
               {
                  g.moveTo(lC.getX1(), lC.getY1());
                  g.lineTo(lC.getX2(), lC.getY2());
                  g.lineTo(lD.getX2(), lD.getY2());
                  g.lineTo(lD.getX1(), lD.getY1());
                  g.lineTo(lC.getX1(), lC.getY1());
                  g.fill();
               }
            }
            // Colours alternate on every step, and since color starts as secondary, the first
            // stripe uses secondary.
            if (color == primary)
               color = secondary;
            else color = primary;
         }
         g.restore();
      }
   }
}
