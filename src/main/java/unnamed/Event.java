package unnamed;

/**
 * A change of an observable value: where it happened, the new and the old value.
 */
public class Event {
   private final Object source;
   private final Object newValue;
   private final Object oldValue;

   public Event( final Object source, final Object newValue, final Object oldValue ) {
      this.source = source;
      this.newValue = newValue;
      this.oldValue = oldValue;
   }

   public Object getSource() {
      return source;
   }

   /** The new value. */
   public Object getValue() {
      return newValue;
   }

   public Object getNewValue() {
      return newValue;
   }

   public Object getOldValue() {
      return oldValue;
   }

   @Override
   public String toString() {
      return "Event[" + source + ": " + oldValue + " -> " + newValue + "]";
   }
}
