package unnamed;

/**
 * A folder of a path that the insert popup shows: its name, its path, and the setting that filters the results by
 * it (a button bound to it toggles the filter).
 */
public class FolderModel {
    private final String name;
    private final String path;
    private final BooleanSetting target = new BooleanSetting(false);

    public FolderModel(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    /** Whether the results are filtered by this folder. */
    public BooleanSetting getTarget() {
        return target;
    }

    @Override
    public String toString() {
        return path;
    }
}
