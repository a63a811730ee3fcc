/*
 * Gives the media library one collection of multi-samples from a single folder, with the caller's
 * title.
 */
package unnamed;

import java.io.File;

/** The multi-samples folder of the installed packages. */
public class MultiSampleCollection extends SortKey implements MultiSampleSource {
    protected MultiSampleCollection(String title, File directory, MediaLibrary library) {
        // Hands SortKey one directory and the multi-sample content type.
        super(library, title, ContentType.MULTI_SAMPLE, true, directory);
    }

    public static MultiSampleCollection create(String title, File directory, MediaLibrary library) {
        return new MultiSampleCollection(title, directory, library);
    }
}
