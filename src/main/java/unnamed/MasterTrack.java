package unnamed;

import java.io.File;

/** A library location added by name and folder; each file's type is told by its extension. */
public class MasterTrack extends SortKey implements MasterTrackHandle {
    protected MasterTrack(String name, File directory, boolean recursive, MediaLibrary library) {
        super(library, name, null, recursive, directory);
    }

    public static MasterTrack create(String name, File directory, boolean recursive, boolean editable, MediaLibrary library) {
        return new MasterTrack(name, directory, recursive, library);
    }

    /** What stands for the location in a value set: its folder. */
    public Object getContext() {
        return getDirectory();
    }
}
