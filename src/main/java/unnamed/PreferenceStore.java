package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings of the preferences by key (as "compact_browser.presets.section.tags.is_visible"): each key has one
 * value, made with its default on first use; the browsers bind their views to them.
 */
public class PreferenceStore {
    private final Map<String, BooleanValue> booleans = new HashMap<>();
    private final Map<String, DoubleValue> doubles = new HashMap<>();

    public synchronized BooleanValue getBoolean(String key, boolean defaultValue) {
        return booleans.computeIfAbsent(key, k -> new BooleanValue(defaultValue));
    }

    public synchronized DoubleValue getDouble(String key, double defaultValue) {
        return doubles.computeIfAbsent(key, k -> new DoubleValue(defaultValue));
    }
}
