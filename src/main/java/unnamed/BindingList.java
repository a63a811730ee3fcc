package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The bindings of a controller, in the order they were added. */
public final class BindingList {
    private final List<Object> entries = new ArrayList<>();

    public void add(final Object entry) {
        entries.add(entry);
    }

    public List<Object> getEntries() {
        return Collections.unmodifiableList(entries);
    }
}
