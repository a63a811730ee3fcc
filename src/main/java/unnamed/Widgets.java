package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The widget toolkit of the program: a widget whose layout changed asks it to lay out the windows again, and the
 * windows that listen do so on their next paint.
 */
public final class Widgets {
    private static final Widgets DEFAULT = new Widgets();

    private final List<Runnable> relayoutListeners = new CopyOnWriteArrayList<>();
    private int relayoutRequests;

    private Widgets() {
    }

    public static Widgets getDefault() {
        return DEFAULT;
    }

    /** Lays out the windows again. */
    public void requestRelayout() {
        synchronized (this) {
            relayoutRequests++;
        }
        for (Runnable listener : relayoutListeners) {
            listener.run();
        }
    }

    public synchronized int getRelayoutRequests() {
        return relayoutRequests;
    }

    /** Runs the listener (a window laying itself out) on each request. */
    public void addRelayoutListener(Runnable listener) {
        relayoutListeners.add(listener);
    }

    public void removeRelayoutListener(Runnable listener) {
        relayoutListeners.remove(listener);
    }
}
