package unnamed;

import java.io.File;

/** The modulators of the media library: the built-in folder and the user's folder. */
public class ModulatorCollection extends SortKey {
    protected ModulatorCollection(MediaLibrary library, File builtInDirectory, File userDirectory) {
        super(library, "Modulators", ContentType.MODULATOR, true, builtInDirectory, userDirectory);
    }

    public static ModulatorCollection create(File builtInDirectory, File userDirectory, MediaLibrary library) {
        return new ModulatorCollection(library, builtInDirectory, userDirectory);
    }
}
