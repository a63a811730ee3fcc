/*
 * A decoding failure; as an IOException it passes through fromBytes unchanged.
 */
package unnamed;

import java.io.IOException;

public class CodecException extends IOException {
    public CodecException(String message) {
        super(message);
    }
}
