/*
 * An IOException for metadata problems, made from a message or a cause.
 */
package unnamed;

import java.io.IOException;

public class MetadataException extends IOException {
    public MetadataException(String message) {
        super(message);
    }

    public MetadataException(Throwable cause) {
        super(cause);
    }
}
