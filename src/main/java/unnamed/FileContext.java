package unnamed;

import java.io.File;

/** The folder a listed entry was found in. */
public class FileContext {
    private final File folder;

    public FileContext(File folder) {
        this.folder = folder;
    }

    public File getFolder() {
        return folder;
    }
}
