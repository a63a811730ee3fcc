package com.drarovan.awt_windowing_system;

import com.drarovan.graphics.Gradient;

import java.awt.Color;
import java.awt.MultipleGradientPaint;
import java.awt.LinearGradientPaint;
import java.awt.Paint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.Map;
import java.util.TreeMap;

import unnamed.Matrix;
import unnamed.ObjectValue;

/**
 * Stands in for Cairo's linear gradient (cairo_pattern_create_linear) on Java 2D: the colour stops between two points,
 * painted as a {@link LinearGradientPaint} through its matrix.
 */
final class AwtGradient implements Gradient
{
   private final Point2D start;
   private final Point2D end;
   private final Map<Float, Color> stops = new TreeMap<>();
   private AffineTransform transform = new AffineTransform();

   AwtGradient(final double x0, final double y0, final double x1, final double y1)
   {
      start = new Point2D.Double(x0, y0);
      end = new Point2D.Double(x1, y1);
   }

   @Override
   public void addColorStop(final double stopIndex, final ObjectValue stopColor)
   {
      stops.put((float) Math.max(0, Math.min(1, stopIndex)), new Color(stopColor.getRed(), stopColor.getGreen(),
            stopColor.getBlue(), stopColor.getAlpha()));
   }

   @Override
   public void setMatrix(final Matrix matrix)
   {
      transform = new AffineTransform(matrix.toArray());
   }

   @Override
   public void release()
   {
      stops.clear();
   }

   /** The paint of the gradient, or null while it has no stops; one stop paints its colour. */
   Paint toPaint()
   {
      if (stops.isEmpty())
         return null;
      if (stops.size() == 1 || start.equals(end))
         return stops.values().iterator().next();
      final float[] fractions = new float[stops.size()];
      final Color[] colors = new Color[stops.size()];
      int i = 0;
      for (final Map.Entry<Float, Color> stop : stops.entrySet())
      {
         // Java 2D wants strictly increasing fractions
         fractions[i] = i > 0 ? Math.max(stop.getKey(), Math.nextUp(fractions[i - 1])) : stop.getKey();
         colors[i++] = stop.getValue();
      }
      if (fractions[fractions.length - 1] > 1f)
         return colors[colors.length - 1];
      return new LinearGradientPaint(start, end, fractions, colors, MultipleGradientPaint.CycleMethod.NO_CYCLE,
            MultipleGradientPaint.ColorSpaceType.SRGB, transform);
   }
}
