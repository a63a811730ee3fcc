/*
 * Orders Double values from largest to smallest by negating Double.compareTo; for example,
 * comparing 1.0 with 2.0 gives a positive result.
 */
package unnamed;

import java.util.Comparator;

class ReverseDoubleComparator implements Comparator {
   public int compareDescending(final Double first, final Double second) {
      return -first.compareTo(second);
   }

   @Override
   public int compare(final Object first, final Object second) {
      // Any argument that is not a Double throws ClassCastException.
      return this.compareDescending((Double)first, (Double)second);
   }
}
