/*
 * Keeps one graphics context per clip rectangle in a map keyed by that rectangle, creating each
 * lazily and wrapping it so drawing coordinates are shifted by the negated clip origin.
 * releaseGraphics disposes every cached context and drops the map, so the next getGraphics starts
 * with an empty one.
 */
package com.drarovan.graphics;

import com.drarovan.base.geom.Rectangle;

import java.util.Iterator;
import java.util.Map;
import java.util.function.Consumer;

import unnamed.ObjectMap;
import unnamed.HashObjectMap;

/**
 * Base task with graphics contexts cached per clip rectangle.
 */
public abstract class ClipCachedPaintTask extends PaintTask
{
   private ObjectMap cache;

   public ClipCachedPaintTask(final Consumer sizeCallback)
   {
      super(sizeCallback);
   }

   @Override
   public void releaseGraphics()
   {
      if (cache != null)
      {
         Iterator iterator = cache.entries().createIterator();
         while (iterator.hasNext())
            ((GraphicsContext) ((Map.Entry) iterator.next()).getValue()).dispose();
         cache = null;
      }
   }

   @Override
   public GraphicsContext getGraphics(final Rectangle clipRect)
   {
      GraphicsContext cached = null;
      // On first use the map is created with capacity 1 and the lookup is skipped, since it would
      // be empty.
      if (cache == null)
         cache = new HashObjectMap(1);
      else
         cached = (GraphicsContext) cache.get(clipRect);

      if (cached == null)
      {
         GraphicsContext g = createGraphics(clipRect);
         // A clip at (100, 40) gives offsets (-100, -40), so local point (100, 40) lands at (0, 0)
         // of g; the true flag makes disposing the wrapper also dispose g.
         cached = new TranslatedGraphics(g, (long) -clipRect.getX(), (long) -clipRect.getY(), true);
         initGraphics(cached);
         cache.put(clipRect, cached);
      }
      return cached;
   }

   protected abstract GraphicsContext createGraphics(final Rectangle clipRect);
}
