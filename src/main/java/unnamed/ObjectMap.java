package unnamed;

import java.util.Iterator;
import java.util.Map;

/** A map from objects to objects whose entries can be walked. */
public interface ObjectMap
{
   Object get(Object key);

   Object put(Object key, Object value);

   Object remove(Object key);

   int size();

   Entries entries();

   /** The entries of a map, as a source of iterators over {@link Map.Entry}. */
   interface Entries
   {
      Iterator createIterator();
   }
}
