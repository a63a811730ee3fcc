package unnamed;

/** A browser item that lists presets. */
public interface PresetBrowsingTarget extends ControlTarget {
    /** The flag a browser sets while it shows the presets. */
    LibrarySession.BrowserSetting getBrowserSetting();

    /** The filter of the presets that a row of the insert popup shows in its header. */
    FilterSource getFilterSource();

    /** The column of the presets that a row of the insert popup adds last. */
    ColumnSource getColumnSource();

    /** The filter column of an extension's preset session that narrows the presets to a category, null for none. */
    FilterSection getCategoryFilterTarget();

    /** The filter column that narrows the presets to a kind of preset, null for none. */
    FilterSection getPresetTypeFilterTarget();

    /** The filter column that narrows the presets to a kind of file, null for none. */
    FilterSection getFileTypeFilterTarget();
}
