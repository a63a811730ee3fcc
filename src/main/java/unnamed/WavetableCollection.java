/*
 * A SortKey for the wavetable content type over a directory and a media library; create only
 * forwards its arguments to the protected constructor.
 */
package unnamed;

import java.io.File;

/** The wavetables folder of the installed packages. */
public class WavetableCollection extends SortKey {
    protected WavetableCollection(String title, File directory, MediaLibrary library) {
        super(library, title, ContentType.WAVETABLE, true, directory);
    }

    public static WavetableCollection create(String title, File directory, MediaLibrary library) {
        return new WavetableCollection(title, directory, library);
    }
}
