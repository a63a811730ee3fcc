package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Gathers the paths a watched folder reported changed, relative to it, and hands them on as {@link TypeNameSets}:
 * the removed paths as its primary names, the changed as its secondary and the added as its tertiary names.
 */
public class ChangedPaths {
    private final Set removed = new HashSet();
    private final Set changed = new HashSet();
    private final Set added = new HashSet();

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

    /** The paths gathered; a kind of change none of them had has no set. Call it only when not empty. */
    public TypeNameSets toNameSets() {
        return new TypeNameSets(setOrNull(removed), setOrNull(changed), setOrNull(added));
    }

    private static Set setOrNull(Set paths) {
        return paths.isEmpty() ? null : paths;
    }
}
