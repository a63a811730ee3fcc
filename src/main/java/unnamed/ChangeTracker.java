package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Follows changes of what it watches: which keys are selected, and tells when something changed. */
public abstract class ChangeTracker {
    final Selections selections = new Selections();

    /** Called when something the tracker watches has changed. */
    public abstract void notifyChanged();

    /** The selected state of each key. */
    static final class Selections {
        private final Map<Object, Boolean> states = new HashMap<>();

        void set(final Object key, final Boolean selected) {
            states.put(key, selected);
        }
    }
}
