package unnamed;

import java.io.File;

/** What a walk knows of a file when it visits it. */
public class FileAttributes {
    private final long size;
    private final long lastModified;
    private final boolean directory;

    public FileAttributes(File file) {
        this.size = file.length();
        this.lastModified = file.lastModified();
        this.directory = file.isDirectory();
    }

    public long getSize() {
        return size;
    }

    public long getLastModified() {
        return lastModified;
    }

    public boolean isDirectory() {
        return directory;
    }
}
