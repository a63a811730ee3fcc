package unnamed;

import java.io.IOException;

/**
 * A sample file is not readable as audio.
 */
public class SampleFileException extends IOException {
    public SampleFileException(String message) {
        super(message);
    }
}
