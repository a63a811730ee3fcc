package unnamed;

import com.drarovan.base.io.FileHandle;

import java.io.File;

/** Opens plug-in files; a plug-in bundle (a folder) is opened as one file. */
public class PluginFileSystem {
    private static final PluginFileSystem INSTANCE = new PluginFileSystem();

    public static PluginFileSystem getInstance() {
        return INSTANCE;
    }

    public FileHandle open(File file) {
        return FileHandle.of(file);
    }
}
