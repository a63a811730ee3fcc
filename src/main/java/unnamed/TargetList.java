package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The items of a library as a list whose changes are told to its listeners. */
public class TargetList {
    private final List<ControlTarget> items = new ArrayList<>();
    private final List<ListChangeListener> listeners = new CopyOnWriteArrayList<>();

    /** The list as its listeners see it (itself). */
    public TargetList observable() {
        return this;
    }

    public void addListener(ListChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ListChangeListener listener) {
        listeners.remove(listener);
    }

    public synchronized List<ControlTarget> getAll() {
        return new ArrayList<>(items);
    }

    public void add(ControlTarget item) {
        synchronized (this) {
            items.add(item);
        }
        changed();
    }

    public void remove(ControlTarget item) {
        synchronized (this) {
            items.remove(item);
        }
        changed();
    }

    private void changed() {
        for (ListChangeListener listener : listeners) {
            listener.listChanged(this);
        }
    }
}
