/*
 * Makes the media library's sort key for a titled clip directory; create only forwards to the
 * constructor, which fixes the content type to CLIP.
 */
package unnamed;

import java.io.File;

/** The clips folder of the installed packages. */
public class ClipCollection extends SortKey {
    protected ClipCollection(String title, File directory, MediaLibrary library) {
        super(library, title, ContentType.CLIP, true, directory);
    }

    public static ClipCollection create(String title, File directory, MediaLibrary library) {
        return new ClipCollection(title, directory, library);
    }
}
