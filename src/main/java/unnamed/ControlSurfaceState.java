package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * The settings a controller keeps in the document it is connected to, by category.
 */
public class ControlSurfaceState {

    public SettingCategory getCategory(final String label) {
        return categories.computeIfAbsent(label, SettingCategory::new);
    }

    public Map<String, SettingCategory> getCategories() {
        return categories;
    }

    private final Map<String, SettingCategory> categories = new ConcurrentSkipListMap<>();
}
