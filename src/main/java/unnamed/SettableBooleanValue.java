/*
 * Holds a boolean in its own volatile field and, whenever a set call changes it, builds one Event
 * with the new and old value and hands it to every registered listener.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A boolean value that holds its state itself and tells its listeners when it changes.
 */
public class SettableBooleanValue implements BooleanTarget {

    public SettableBooleanValue(final boolean initialValue) {
        value = initialValue;
    }

    @Override
    public boolean getBoolValue() {
        return value;
    }

    @Override
    public void setBoolValue(final boolean value) {
        // The old value is read before the write so the event can carry both, and so that setting
        // the same value again sends no event.
        final boolean old = this.value;
        this.value = value;
        if (old != value) {
            final Event event = new Event(this, value, old);
            for (final Listener listener : listeners) {
                listener.eventOccurred(event);
            }
        }
    }

    @Override
    public void addListener(final Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(final Listener listener) {
        listeners.remove(listener);
    }

    private volatile boolean value;
    /**
     * Notification loops over a snapshot of this copy-on-write list, so a listener may add or
     * remove listeners while it is being notified without disturbing the loop.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
}
