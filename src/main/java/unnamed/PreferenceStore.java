package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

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

    /** The values of the settings by key, as the preferences save them: a Boolean or a Double each. */
    public synchronized Map<String, Object> getValues() {
        final Map<String, Object> values = new TreeMap<>();
        booleans.forEach((key, value) -> values.put(key, value.getBoolValue()));
        doubles.forEach((key, value) -> values.put(key, value.getDoubleValue()));
        return values;
    }

    /** Sets the setting of the key to a saved Boolean or Double; a setting not made yet is made with it. */
    public synchronized void setValue(String key, Object value) {
        if (value instanceof Boolean) {
            getBoolean(key, (Boolean) value).setBoolValue((Boolean) value);
        } else if (value instanceof Double) {
            getDouble(key, (Double) value).setDoubleValue((Double) value);
        }
    }
}
