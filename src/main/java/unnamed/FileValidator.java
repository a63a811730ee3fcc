package unnamed;

import java.io.IOException;

/** Answers a value for a key, computing or looking it up. */
public interface FileValidator {
    Object get(Object key) throws IOException;
}
