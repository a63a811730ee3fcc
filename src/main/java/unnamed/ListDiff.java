package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

/** Helpers for lists: the items added between two versions of a list, filtering, identity search. */
public final class ListDiff {
    private ListDiff() {
    }

    /** @return the items of {@code newItems} that are not in {@code oldItems}. */
    public static Collection diff(final Collection oldItems, final Collection newItems) {
        final List result = new ArrayList();
        for (final Object item : newItems) {
            if (!oldItems.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }

    public static List filter(final List items, final Predicate<Object> predicate) {
        final List result = new ArrayList();
        for (final Object item : items) {
            if (predicate.test(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /** @return whether the list holds this very object. */
    public static boolean contains(final List items, final Object item) {
        for (final Object each : items) {
            if (each == item) {
                return true;
            }
        }
        return false;
    }

    /** Removes this very object from the list. */
    public static boolean remove(final List items, final Object item) {
        for (final Iterator iterator = items.iterator(); iterator.hasNext(); ) {
            if (iterator.next() == item) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }
}
