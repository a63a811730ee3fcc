package unnamed;

/**
 * A folder of the browser known by its name, a path of names parted by '/'. Its path is the name of the
 * folder it is in ("" at the top); its id follows from its name. Made in steps: setName, refresh,
 * finishInitialization.
 */
public abstract class FolderItemBase implements BrowserEntry, ListItem {
    protected String name;
    protected String path;
    private int folderId;
    private boolean initialized;

    protected FolderItemBase() {
    }

    protected void setName(String name) {
        assert ItemAssertions.check(name != null);
        this.name = name;
        final int slash = name.lastIndexOf('/');
        this.path = slash < 0 ? "" : name.substring(0, slash);
    }

    @Override
    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    /** Works out the folder's id from its name. */
    public void refresh() {
        folderId = name.hashCode();
    }

    public int getFolderId() {
        return folderId;
    }

    protected void finishInitialization() {
        assert ItemAssertions.check(name != null);
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public String toString() {
        return name;
    }
}
