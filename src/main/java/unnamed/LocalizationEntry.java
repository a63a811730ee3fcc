package unnamed;

/**
 * The localization entry describes one particular key in a localization
 * store with an optional default value.
 */
class LocalizationEntry {
    /**
     * Creates a new entry.
     *
     * @param localization the store.
     * @param key          the key name.
     * @param defaultValue the default value.
     */
    public LocalizationEntry(LocalizationStore localization, String key, String defaultValue) {
        this.localization = localization;
        this.key = key;
        this.defaultValue = defaultValue;
    }
    
    // The store this item applies to.
    final LocalizationStore localization;
    
    // The key name for the actual key value.
    final String key;
    
    // The default value. This may be null.
    final String defaultValue;
}
