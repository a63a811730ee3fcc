/*
 * Adapts a generic listener callback to a StringReceiver by casting each event, and then the
 * event's value, to String before forwarding it; a value of any other type throws
 * ClassCastException.
 */
package unnamed;

class StringEventListener implements Listener {
   final StringReceiver receiver;

   StringEventListener(StringReceiver receiver) {
      this.receiver = receiver;
   }

   public void handle(Event event) {
      this.receiver.receive((String)event.getValue());
   }

   @Override
   public void eventOccurred(Object event) {
      this.handle((Event)event);
   }
}
