package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * A file type whose embedded samples can be extracted to audio files of their own.
 */
public interface ExtractingFileLoader {
    /** Writes the embedded sample at a location of the container to the target file. */
    void extract(File container, String location, File target) throws IOException;
}
