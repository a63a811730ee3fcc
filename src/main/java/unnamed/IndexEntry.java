package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The name of the entry (file, directory or container file) a {@link FileTreeReader} stands at. {@link #reset()}
 * reads it at the reader's position: an int (the name's hash), a short length and that many bytes of UTF-8.
 */
public final class IndexEntry {
    private final FileTreeReader reader;
    private String name = "";
    private int hash;

    IndexEntry(final FileTreeReader reader) {
        this.reader = reader;
    }

    void reset() throws IOException, IndexFormatException {
        hash = reader.reader.readInt();
        final short length = reader.reader.readShort();
        if (length < 0 || length > 1024) {
            throw new IndexFormatException("Invalid length for string " + length);
        }
        final byte[] bytes = reader.getThreadState().buffer(length);
        for (int read = 0; read < length; ) {
            final int n = reader.reader.read(bytes, read, length - read);
            if (n < 0) {
                throw new IndexFormatException("String runs past the end of the index");
            }
            read += n;
        }
        name = new String(bytes, 0, length, StandardCharsets.UTF_8);
    }

    public String getName() {
        return name;
    }

    public int getNameHash() {
        return hash;
    }

    @Override
    public String toString() {
        return name;
    }
}
