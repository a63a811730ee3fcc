/*
 * Passes each ObjectMap operation straight to one HashMap sized by the constructor's initial
 * capacity.
 */
package unnamed;

import java.util.HashMap;

/** An {@link ObjectMap} kept in a hash table. */
public class HashObjectMap implements ObjectMap
{
   public HashObjectMap(final int initialCapacity)
   {
      map = new HashMap(initialCapacity);
   }

   @Override
   public Object get(final Object key)
   {
      return map.get(key);
   }

   @Override
   public Object put(final Object key, final Object value)
   {
      return map.put(key, value);
   }

   @Override
   public Object remove(final Object key)
   {
      return map.remove(key);
   }

   @Override
   public int size()
   {
      return map.size();
   }

   @Override
   public Entries entries()
   {
      // Each use of the returned Entries iterates the map's current entry set, so it reflects
      // changes made after entries() was called.
      return () -> map.entrySet().iterator();
   }

   private final HashMap map;
}
