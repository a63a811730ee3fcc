package unnamed;

import java.io.IOException;

/** Turns cached values into bytes and back. */
public interface ObjectSerializer {
    byte[] toBytes(Object value);

    Object fromBytes(byte[] bytes) throws IOException;
}
