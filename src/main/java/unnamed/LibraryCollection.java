package unnamed;

import java.io.File;

/** The user's library folder; each file's type is told by its extension. */
public class LibraryCollection extends SortKey implements LibrarySource {
    protected LibraryCollection(File directory, boolean recursive, MediaLibrary library) {
        super(library, "Library", null, recursive, directory);
    }

    public static LibraryCollection create(File directory, boolean recursive, boolean editable, MediaLibrary library) {
        return new LibraryCollection(directory, recursive, library);
    }
}
