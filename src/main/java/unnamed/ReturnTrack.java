package unnamed;

import java.io.File;

/** A library location added by name and folder; each file's type is told by its extension. */
public class ReturnTrack extends SortKey implements ReturnTrackHandle {
    protected ReturnTrack(String name, File directory, boolean recursive, MediaLibrary library) {
        super(library, name, null, recursive, directory);
    }

    public static ReturnTrack create(String name, File directory, boolean recursive, boolean editable, MediaLibrary library) {
        return new ReturnTrack(name, directory, recursive, library);
    }
}
