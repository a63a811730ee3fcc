package unnamed;

/** A browser item that lists presets. */
public interface PresetBrowsingTarget extends ControlTarget {
    /** The flag a browser sets while it shows the presets. */
    LibrarySession.BrowserSetting getBrowserSetting();
}
