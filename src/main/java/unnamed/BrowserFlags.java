package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The boolean properties of a browser known by their property id (those its session widget type reads and writes by
 * id): false until set; each id's listeners hear its changes.
 */
public class BrowserFlags {
    private final Map<Integer, Boolean> values = new HashMap<>();
    private final Map<Integer, ObservableValueBase> listeners = new HashMap<>();
    private final Object owner;

    public BrowserFlags(Object owner) {
        this.owner = owner;
    }

    public boolean get(int id) {
        return values.getOrDefault(id, false);
    }

    public void set(int id, boolean value) {
        boolean old = get(id);
        if (old != value) {
            values.put(id, value);
            ObservableValueBase observers = listeners.get(id);
            if (observers != null) {
                observers.fireValueChanged(owner, value, old);
            }
        }
    }

    public void addListener(int id, Listener2 listener) {
        listeners.computeIfAbsent(id, key -> new ObservableValueBase()).addListener(listener);
    }

    public void removeListener(int id, Listener2 listener) {
        ObservableValueBase observers = listeners.get(id);
        if (observers != null) {
            observers.removeListener(listener);
        }
    }
}
