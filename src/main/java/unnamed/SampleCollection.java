/*
 * A library location that lists sample content from a folder, always scanned recursively; create
 * only forwards to the constructor.
 */
package unnamed;

import java.io.File;

/** The samples folder of the installed packages. */
public class SampleCollection extends SortKey implements SampleSource {
    protected SampleCollection(String title, File directory, MediaLibrary library) {
        super(library, title, ContentType.SAMPLE, true, directory);
    }

    public static SampleCollection create(String title, File directory, MediaLibrary library) {
        return new SampleCollection(title, directory, library);
    }
}
