package com.drarovan.graphics;

import com.drarovan.base.geom.IntRectangle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An area made of pixel rectangles, such as the damaged parts of a window. */
public final class Region
{
   public void add(final IntRectangle rect)
   {
      if (!rect.isEmpty())
         rects.add(rect);
   }

   public List<IntRectangle> getRectangles()
   {
      return Collections.unmodifiableList(rects);
   }

   public boolean isEmpty()
   {
      return rects.isEmpty();
   }

   /** The smallest rectangle holding the whole region, or null if it is empty. */
   public IntRectangle getExtents()
   {
      if (rects.isEmpty())
         return null;
      int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = Integer.MIN_VALUE, bottom = Integer.MIN_VALUE;
      for (final IntRectangle r : rects)
      {
         left = Math.min(left, r.getX());
         top = Math.min(top, r.getY());
         right = Math.max(right, r.getRight());
         bottom = Math.max(bottom, r.getBottom());
      }
      return new IntRectangle(left, top, right - left, bottom - top);
   }

   private final List<IntRectangle> rects = new ArrayList<>();
}
