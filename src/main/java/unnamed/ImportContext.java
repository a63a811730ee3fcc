package unnamed;

/**
 * How files chosen for import are looked through: how many levels of folders below a chosen folder.
 */
public class ImportContext {
    private final int folderDepth;

    public ImportContext(int folderDepth) {
        assert Check.check(folderDepth >= 0);
        this.folderDepth = folderDepth;
    }

    /** Levels of subfolders looked through below a chosen folder; 0 for its own files only. */
    public int getFolderDepth() {
        return folderDepth;
    }
}
