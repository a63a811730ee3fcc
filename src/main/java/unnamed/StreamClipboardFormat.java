package unnamed;

import java.io.InputStream;

/**
 * Clipboard format that uses a stream for data.
 */
public interface StreamClipboardFormat extends ClipboardFormat {
    /**
     * Open a stream to read the payload of this clipboard format.
     * @return a stream of bytes for this clipboard format
     */
    InputStream openStream();
}
