package unnamed;

import java.io.File;

/** The modules of the media library: the built-in folder and the user's folder. */
public class ModuleCollection extends SortKey {
    protected ModuleCollection(MediaLibrary library, File builtInDirectory, File userDirectory) {
        super(library, "Modules", ContentType.MODULE, true, builtInDirectory, userDirectory);
    }

    public static ModuleCollection create(File builtInDirectory, File userDirectory, MediaLibrary library) {
        return new ModuleCollection(library, builtInDirectory, userDirectory);
    }
}
