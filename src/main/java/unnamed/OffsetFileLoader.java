package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * A file type whose embedded samples are stored as plain audio data inside the container file.
 */
public interface OffsetFileLoader {
    /** The byte offset of the embedded sample at a location of the container. */
    long getByteOffset(File container, String location) throws IOException;
}
