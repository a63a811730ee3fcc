package unnamed;

/** A browser item that lists presets. */
public interface PresetBrowsingTarget extends ControlTarget {
    /** The flag a browser sets while it shows the presets. */
    LibrarySession.BrowserSetting getBrowserSetting();

    /** The filter of the presets that a row of the insert popup shows in its header. */
    FilterSource getFilterSource();

    /** The column of the presets that a row of the insert popup adds last. */
    ColumnSource getColumnSource();
}
