package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The paths a watched folder reported changed, relative to it: removed (primary), changed (secondary) and added
 * (tertiary). Each set is null when empty.
 */
public class TypeNameSets {
    private final Set<String> removed = new HashSet<>();
    private final Set<String> changed = new HashSet<>();
    private final Set<String> added = new HashSet<>();

    public void addRemoved(String path) {
        removed.add(path);
    }

    public void addChanged(String path) {
        changed.add(path);
    }

    public void addAdded(String path) {
        added.add(path);
    }

    public boolean isEmpty() {
        return removed.isEmpty() && changed.isEmpty() && added.isEmpty();
    }

    /** The paths that are gone or changed: what was read of them is dropped. */
    public Set unionPrimaryAndSecondary() {
        return union(removed, changed);
    }

    /** The paths that are new or changed: they are read again. */
    public Set unionTertiaryAndSecondary() {
        return union(added, changed);
    }

    private static Set union(Set<String> a, Set<String> b) {
        if (a.isEmpty() && b.isEmpty()) {
            return null;
        }
        Set<String> result = new HashSet<>(a);
        result.addAll(b);
        return result;
    }
}
