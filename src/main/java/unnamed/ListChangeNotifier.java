package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The listeners of the lists of an object, each list known by the reference to it.
 */
public class ListChangeNotifier {
   private final Map<Object, List<ListListener>> listeners = new LinkedHashMap<>();

   public void addListener( final Object list, final ListListener listener ) {
      listeners.computeIfAbsent(list, l -> new ArrayList<>()).add(listener);
   }

   public void removeListener( final Object list, final ListListener listener ) {
      final List<ListListener> l = listeners.get(list);
      if (l != null) {
         l.remove(listener);
         if (l.isEmpty()) {
            listeners.remove(list);
         }
      }
   }

   public boolean isEmpty() {
      return listeners.isEmpty();
   }

   public void notifyItemsInserted( final Object list, final int index, final int count ) {
      for (final ListListener listener : listenersOf(list)) {
         listener.itemsInserted(list, index, count);
      }
   }

   public void notifyItemsAboutToBeRemoved( final Object list, final int index, final int count ) {
      for (final ListListener listener : listenersOf(list)) {
         listener.itemsAboutToBeRemoved(list, index, count);
      }
   }

   private List<ListListener> listenersOf( final Object list ) {
      final List<ListListener> l = listeners.get(list);
      return l == null ? new ArrayList<>() : new ArrayList<>(l);
   }
}
