package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * A chunk of a chunked file (RIFF and the like): its id, the size of its data and where the data starts.
 * Subclasses read their data in the constructor, with the source positioned at the start of the data.
 */
class Chunk {
    final ChunkSource source;
    final String type;
    final long size;
    final long position;

    protected Chunk(ChunkSource s, String t, long size, long fpos) throws IOException {
        this.source = s;
        this.type = t;
        this.size = size;
        this.position = fpos;
    }

    public String getType() {
        return type;
    }

    public long getSize() {
        return size;
    }

    /** The file position of the chunk's data. */
    public long getPosition() {
        return position;
    }

    /** Reads the chunk's data from the start. */
    public byte[] readData() throws IOException {
        check(size <= Integer.MAX_VALUE);
        source.seek(position);
        return source.readBytes((int) size);
    }

    protected void check(boolean condition) throws IOException {
        if (!condition) {
            throw new IOException("Invalid '" + type + "' chunk at " + position);
        }
    }

    protected void skip(long count) throws IOException {
        source.skip(count);
    }

    protected short readShort() throws IOException {
        return source.readShort();
    }

    protected int readInt() throws IOException {
        return source.readInt();
    }

    /**
     * Reads a fixed-length text field.
     *
     * @param length      the field's length in bytes
     * @param keepPadding whether to keep what follows the first zero byte
     */
    protected String readString(int length, boolean keepPadding) throws IOException {
        final byte[] bytes = source.readBytes(length);
        int end = length;
        if (!keepPadding) {
            for (int i = 0; i < length; i++) {
                if (bytes[i] == 0) {
                    end = i;
                    break;
                }
            }
        }
        return new String(bytes, 0, end, StandardCharsets.ISO_8859_1);
    }
}
