package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * A folder of content the program reads files from by their path relative to it.
 */
public class ContentRoot {

    public ContentRoot(final File root) {
        this.root = root;
    }

    /** The entry of the root folder. */
    public FileEntry rootEntry() {
        return FileEntry.of(getRoot());
    }

    public File getRoot() {
        return root;
    }

    public File getFile(final String path) {
        return new File(root, path);
    }

    public byte[] readBytes(final String path) throws IOException {
        return Files.readAllBytes(getFile(path).toPath());
    }

    public File getFile(final ContentPath path) {
        return getFile(path.getPath());
    }

    public byte[] readBytes(final ContentPath path) throws IOException {
        return readBytes(path.getPath());
    }

    @Override
    public String toString() {
        return root.getPath();
    }

    private final File root;
}
