/*
 * Wraps a NameIndex so callers see renamed names while every index position stays that of the
 * inner index. mapName turns inner names into displayed ones and unmapName turns displayed names
 * back for lookups; names without an entry pass through unchanged. wrap returns the inner index
 * itself when the mapping is null or empty, and asserts the inner index is neither null nor
 * already wrapped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MappedNameIndex implements NameIndex {
   private final NameIndex inner;
   private final Map<String, String> mapping;
   /**
    * Built from the mapping's values; when two keys share a value, the entry iterated last wins.
    */
   private final Map<String, String> reverseMapping;
   private final List<String> sortedValues;

   public static NameIndex wrap(NameIndex index, Map<String, String> mapping) {
      assert Invariants.check(index != null);

      assert Invariants.check(!(index instanceof MappedNameIndex));

      if (mapping != null && !mapping.isEmpty()) {
         return new MappedNameIndex(index, mapping);
      } else {
         return index;
      }
   }

   private MappedNameIndex(NameIndex inner, Map<String, String> mapping) {
      this.inner = inner;
      this.mapping = mapping;
      this.reverseMapping = new HashMap<String, String>(mapping.size());
      this.sortedValues = new ArrayList<String>(mapping.size());

      // displayed names map back to the names of the inner index
      for(Map.Entry<String, String> entry : mapping.entrySet()) {
         String key = (String)entry.getKey();
         String value = (String)entry.getValue();
         this.reverseMapping.put(value, key);
         // The contains check keeps each displayed name once in the sorted list.
         if (!this.sortedValues.contains(value)) {
            this.sortedValues.add(value);
         }
      }

      Collections.sort(this.sortedValues);
   }

   private String unmapName(String name) {
      String mapped = this.reverseMapping.get(name);
      // With mapping {"a" to "Alpha"}, unmapName("Alpha") gives "a" and unmapName("b") gives "b".
      return mapped == null ? name : mapped;
   }

   String mapName(String name) {
      String mapped = this.mapping.get(name);
      return mapped == null ? name : mapped;
   }

   @Override
   public int indexOf(String name) {
      // The displayed name is turned back into the inner name before the inner lookup, so renamed
      // entries are found under their new names.
      return this.inner.indexOf(this.unmapName(name));
   }

   @Override
   public int unsupportedLookup(String query) {
      throw new IllegalStateException();
   }

   @Override
   public String nameAt(int index) {
      return this.mapName(this.inner.nameAt(index));
   }

   @Override
   public SearchResult search(String query) {
      String lowerCase = query.toLowerCase();
      final IntList result = new IntList();
      this.inner.forEachName(new IndexedNameVisitor() {
         public void visit(int index, String name) {
            // Matching runs against displayed names, while the collected indexes are the inner
            // index positions.
            if (StringMatcher.matches(lowerCase, MappedNameIndex.this.mapName(name))) {
               result.add(index);
            }
         }
      });
      return SearchResult.create(this, lowerCase, result);
   }

   @Override
   public ValueCurveBase resolveList(List<String> list) {
      assert Invariants.check(false);

      return this.inner.resolveList(list);
   }

   @Override
   public void forEachName(final IndexedNameVisitor visitor) {
      this.inner.forEachName(new IndexedNameVisitor() {
         public void visit(int index, String name) {
            // Visitors receive inner indexes paired with displayed names.
            visitor.visit(index, MappedNameIndex.this.mapName(name));
         }
      });
   }

   @Override
   public void flush() {
      this.inner.flush();
   }
}
