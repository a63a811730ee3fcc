package unnamed;

import java.io.File;

/** The user's projects folder; each file's type is told by its extension. */
public class ProjectCollection extends SortKey implements ProjectSource {
    protected ProjectCollection(String title, File directory, boolean recursive, MediaLibrary library) {
        super(library, title, null, recursive, directory);
    }

    public static ProjectCollection create(String title, File directory, boolean recursive, boolean editable,
            MediaLibrary library) {
        return new ProjectCollection(title, directory, recursive, library);
    }
}
