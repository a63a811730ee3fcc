package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners of one observable value. A change is handed to each listener as an {@link Event}
 * in the order the listeners were added.
 */
public class ObservableValueBase {
   private final List<Listener> listeners = new ArrayList<>();

   public ObservableValueBase() {
   }

   public void addListener( final Listener listener ) {
      assert listener != null;
      listeners.add(listener);
   }

   public void removeListener( final Listener listener ) {
      listeners.remove(listener);
   }

   public int getListenerCount() {
      return listeners.size();
   }

   /** Tells every listener that the value at the source changed from the old to the new value. */
   public void fireValueChanged( final Object source, final Object newValue, final Object oldValue ) {
      fire(new ValueChangedEvent(source, newValue, oldValue));
   }

   /** Tells every listener that the value at the source changed. */
   public void fireChanged( final Object source ) {
      fire(new Event(source, null, null));
   }

   /** Tells every listener that this value changed. */
   public void fireChanged() {
      fireChanged(this);
   }

   @SuppressWarnings( "unchecked" )
   private void fire( final Event event ) {
      // A listener may remove itself while it hears the event.
      for (final Listener listener : listeners.toArray(new Listener[0])) {
         listener.eventOccurred(event);
      }
   }
}
