package unnamed;

import java.io.File;
import java.net.URI;

/**
 * A file of the program's virtual file system, e.g. an extension's jar.
 */
public class VfsFile {

    public VfsFile(final File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public String getName() {
        return file.getName();
    }

    public URI getUri() {
        return file.toURI();
    }

    @Override
    public String toString() {
        return file.getPath();
    }

    private final File file;
}
