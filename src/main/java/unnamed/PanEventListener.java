/*
 * Listener that casts an event's old and new values to tree items and reports the change to the
 * host tree; a non-TreeItem value throws ClassCastException.
 */
package unnamed;

class PanEventListener implements Listener<Event> {
    final TreeWidget host;
    
    PanEventListener(TreeWidget host) {
        this.host = host;
    }
    
    @Override
    public void eventOccurred(Event event) {
        final TreeItem newItem = (TreeItem) event.getNewValue();
        host.itemChanged((TreeItem) event.getOldValue(), 
                newItem);
    }
}
