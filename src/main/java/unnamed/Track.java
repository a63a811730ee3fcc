package unnamed;

import java.io.File;

/** A library location added by name and folder; each file's type is told by its extension. */
public class Track extends SortKey implements TrackHandle {
    protected Track(String name, File directory, boolean recursive, MediaLibrary library) {
        super(library, name, null, recursive, directory);
    }

    public static Track create(String name, File directory, boolean recursive, boolean editable, MediaLibrary library) {
        return new Track(name, directory, recursive, library);
    }
}
