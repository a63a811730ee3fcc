package unnamed;

/**
 * The preset browser's view of the locations: whether they changed since the browsing items were last scanned.
 * Applying it marks a browsing item for a rescan.
 */
public class SettingsFactory {
    private boolean locationsChanged;

    public static SettingsFactory create() {
        return new SettingsFactory();
    }

    public void setLocationsChanged(boolean changed) {
        this.locationsChanged = changed;
    }

    public boolean isLocationsChanged() {
        return locationsChanged;
    }

    public void apply(PresetBrowsingTarget target) {
        target.setDirtyState(locationsChanged);
    }

    public void apply(FileBrowsingTarget target) {
        target.setDirtyState(locationsChanged);
    }
}
