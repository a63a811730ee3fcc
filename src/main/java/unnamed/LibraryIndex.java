package unnamed;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/** The search index of the media library: the indexed items by file. */
public class LibraryIndex {
    private final Map<File, ContentItem> items = new LinkedHashMap<>();

    public synchronized void add(ContentItem item) {
        items.put(item.getFile(), item);
    }

    public synchronized void remove(ContentItem item) {
        items.remove(item.getFile(), item);
    }

    /** Adds to the result each item that matches all the criteria. */
    public synchronized void collect(ValueSet result, Criterion[] criteria) {
        for (ContentItem item : items.values()) {
            boolean matches = true;
            for (Criterion criterion : criteria) {
                if (!criterion.matches(item)) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                result.add(item);
            }
        }
    }
}
