package unnamed;

/**
 * Visits the localization data of a {@link LocalizationSource}: groups, each followed by its entries.
 */
public interface LocalizationVisitor {
    /**
     * Starts a new group.
     *
     * @param name     the group name.
     * @param expanded the expanded flag.
     */
    void addGroup(String name, boolean expanded);

    /**
     * Adds an entry to the current group.
     *
     * @param localization the store of the key.
     * @param key          the key name.
     * @param defaultValue the default value, may be null.
     */
    void addEntry(LocalizationStore localization, String key, String defaultValue);
}
