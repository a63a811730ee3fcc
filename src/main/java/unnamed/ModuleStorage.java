package unnamed;

import java.io.File;

/** The folder where a module keeps its files; a child storage is a folder below it. */
public class ModuleStorage {
    private final File folder;

    public ModuleStorage(File folder) {
        this.folder = folder;
    }

    public ModuleStorage getChild(String name) {
        return new ModuleStorage(new File(folder, name));
    }

    public File getFolder() {
        return folder;
    }
}
