package unnamed;

import java.io.IOException;

/** A search index whose data does not follow its format, or could not be read. */
public class IndexFormatException extends Exception {
    public IndexFormatException(final String message) {
        super(message);
    }

    public IndexFormatException(final IOException cause) {
        super(cause.getMessage(), cause);
    }
}
