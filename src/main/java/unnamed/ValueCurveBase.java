/*
 * Abstract base that holds a required NameIndex host and provides two static helpers that
 * subclasses can use to implement indexOf.
 */
package unnamed;

public abstract class ValueCurveBase {
   protected final NameIndex host;

   protected ValueCurveBase(NameIndex host) {
      assert Invariants.check(host != null);

      this.host = host;
   }

   public NameIndex getHost() {
      return this.host;
   }

   public abstract int indexOf(int[] values, int count);

   /**
    * Scans only the first count values and returns the first matching index; it returns -1 when
    * count is 0 or nothing matches.
    */
   static int firstMatch(SearchResult result, int[] values, int count) {
      for(int i = 0; i < count; ++i) {
         if (result.matches(values[i])) {
            return i;
         }
      }

      return -1;
   }

   /**
    * Scores closeness from 1 to 10, or 0 when value is negative. For example, value 7 with target
    * 5 scores 8, and any distance of 9 or more scores 1.
    */
   static int proximity(int value, int target) {
      if (value < 0) {
         return 0;
      } else {
         int maxScore = 10;
         return Math.max(1, 10 - Math.abs(value - target));
      }
   }
}
