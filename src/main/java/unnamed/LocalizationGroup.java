package unnamed;

import java.util.ArrayList;

/**
 * A localization group is a grouping of localization items.
 */
class LocalizationGroup {
    /**
     * Creates a new group.
     *
     * @param name     the group name.
     * @param expanded the expanded flag.
     */
    public LocalizationGroup(String name, boolean expanded) {
        this.name = name;
        this.expanded = expanded;
    }
    
    /**
     * Adds a new entry.
     *
     * @param localization the localization store.
     * @param key          the key name.
     * @param defaultValue the optional default value.
     */
    public void addEntry(LocalizationStore localization, String key, String defaultValue) {
        // Skip entries with the same store and key already in this group.
        for (LocalizationEntry entry : entries) {
            if (entry.localization == localization && entry.key.equals(key)) {
                return;
            }
        }
        entries.add(new LocalizationEntry(localization, key, defaultValue));
    }
    
    // The group name.
    final String name;
    
    // The expanded flag.
    final boolean expanded;
    
    // The list of entries.
    final java.util.List<LocalizationEntry> entries = new ArrayList<>();
}
