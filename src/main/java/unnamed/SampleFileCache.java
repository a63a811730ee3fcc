package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * An audio or analysis file of a {@link CacheRepository}, read in blocks. The repository shares one per file
 * between its readers; each reader gives it back with {@link #release()}.
 */
public class SampleFileCache {
    private final CacheRepository repository;
    private final File file;
    private StreamDataReader reader;
    int claims;

    SampleFileCache(CacheRepository repository, File file) {
        this.repository = repository;
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    /**
     * Reads a block of the file.
     *
     * @param growing whether the file is still being written (its length is read again)
     */
    public synchronized DataBlock read(long offset, int length, boolean growing, ByteArrayAllocator allocator) throws IOException {
        if (reader != null && growing) {
            reader.close();
            reader = null;
        }
        if (reader == null) {
            reader = new StreamDataReader(file);
        }
        return reader.read(offset, length, growing, allocator);
    }

    /** The length of the file in bytes. */
    public long length() {
        return file.length();
    }

    /** Gives the file back to the repository; the last release closes it. */
    public void release() {
        repository.release(this);
    }

    synchronized void close() {
        if (reader != null) {
            reader.close();
            reader = null;
        }
    }
}
