package unnamed;

import java.io.Reader;

/**
 * Clipboard format interface extended for reading text.
 */
public interface TextClipboardFormat extends ClipboardFormat {
    /**
     * Get a text representation of this clipboard format, if any.
     * @return a string, or null if this format is not represented as text
     */
    String getText();

    /**
     * Open a reader to read the text representation of this clipboard format.
     * @return a reader for this clipboard format
     */
    Reader openReader();
}
