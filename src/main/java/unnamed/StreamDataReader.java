/*
 * Opens a file read-only and reads blocks of it at an offset, each into a buffer from the caller's
 * pool.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/** Reads blocks of a file into byte arrays. */
public class StreamDataReader {
    private final RandomAccessFile file;

    public StreamDataReader(File file) throws IOException {
        this.file = new RandomAccessFile(file, "r");
    }

    public DataBlock read(long offset, int size, boolean rw, ByteArrayAllocator bufferPool) throws IOException {
        final long total = file.length();
        // An offset at or past the end throws, so an empty file yields no block.
        if (offset >= total)
            throw new EOFException();
        // A block near the end is cut short: at offset 90 of a 100-byte file, size 32 reads 10
        // bytes.
        final int length = (int) Math.min(size, total - offset);
        final byte[] bytes = bufferPool.allocate(length);
        file.seek(offset);
        file.readFully(bytes, 0, length);
        return new DataBlock(length) {
            @Override
            public byte[] getBytes() {
                return bytes;
            }

            @Override
            public int getOffset() {
                return 0;
            }
        };
    }

    public void close() {
        try {
            file.close();
        } catch (IOException e) {
            Debug.log.error("Error closing file", e);
        }
    }
}
