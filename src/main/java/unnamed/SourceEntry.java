package unnamed;

import java.io.File;

/**
 * A file or folder chosen for import: its path below the folder it was chosen in.
 */
public class SourceEntry {
    private final File root;
    private final FilePath path;

    public SourceEntry(File root, FilePath path) {
        this.root = root;
        this.path = path;
    }

    /** The entry of a file or folder, below its parent folder. */
    public static SourceEntry of(File file) {
        final File absolute = file.getAbsoluteFile();
        return new SourceEntry(absolute.getParentFile(), new FilePath(absolute.getName()));
    }

    public FilePath getPath() {
        return path;
    }

    public File getFile() {
        return new File(root, path.getPath());
    }
}
