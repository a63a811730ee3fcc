package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The collections the user made of a browsing session's items, by name: a plain collection holds the items added to
 * it, a smart collection is a saved search (the session's search text when it was made).
 */
public class UserCollections {
    private final Map<String, List<ContentItem>> collections = new LinkedHashMap<>();
    private final Map<String, String> smartCollections = new LinkedHashMap<>();

    /** Whether a collection (plain or smart) has the name. */
    public boolean contains(String name) {
        return collections.containsKey(name) || smartCollections.containsKey(name);
    }

    /** Makes an empty collection; false if the name is empty or taken. */
    public boolean create(String name) {
        if (name == null || name.trim().isEmpty() || contains(name.trim())) {
            return false;
        }
        collections.put(name.trim(), new ArrayList<>());
        return true;
    }

    /** Makes a smart collection that searches for the text; false if the name is empty or taken. */
    public boolean createSmart(String name, String searchText) {
        if (name == null || name.trim().isEmpty() || contains(name.trim())) {
            return false;
        }
        smartCollections.put(name.trim(), searchText == null ? "" : searchText);
        return true;
    }

    public void add(String name, ContentItem item) {
        final List<ContentItem> items = collections.get(name);
        if (items != null && !items.contains(item)) {
            items.add(item);
        }
    }

    public List<ContentItem> getItems(String name) {
        final List<ContentItem> items = collections.get(name);
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    /** The search of a smart collection, null if it has none. */
    public String getSearchText(String name) {
        return smartCollections.get(name);
    }

    public List<String> getNames() {
        final List<String> names = new ArrayList<>(collections.keySet());
        names.addAll(smartCollections.keySet());
        return names;
    }
}
