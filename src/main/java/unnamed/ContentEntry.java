package unnamed;

import java.io.File;

/** A content library that a plug-in's preset discovery serves, as an entry of the media library. */
public class ContentEntry extends SortKey {
    private final String id;

    protected ContentEntry(String id, String name, File directory, ContentType kind, boolean recursive,
            MediaLibrary library) {
        super(library, name, kind, recursive, directory);
        this.id = id;
    }

    public static ContentEntry create(String id, String name, File directory, ContentType kind, boolean recursive,
            boolean editable, MediaLibrary library) {
        return new ContentEntry(id, name, directory, kind, recursive, library);
    }

    @Override
    public String toString() {
        return id + " " + super.toString();
    }
}
