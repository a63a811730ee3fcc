package unnamed;

import java.io.File;

/** The presets folder of the installed packages. */
public class PresetCollection extends SortKey implements PresetSource {
    protected PresetCollection(String title, File directory, MediaLibrary library) {
        super(library, title, ContentType.PRESET, true, directory);
    }

    public static PresetCollection create(String title, File directory, MediaLibrary library) {
        return new PresetCollection(title, directory, library);
    }

    /** The collection's items are index entries, not browser items: a reference is found through the index. */
    @Override
    public BrowserMatch find(PresetReference reference) {
        return null;
    }
}
