package unnamed;

import java.io.IOException;

/**
 * A source of blocks of a file's data, open until {@link #dispose()}. Its resources (open files, mappings) may be
 * released while it stays open and are taken again on the next read.
 */
public abstract class DataSource {
    private boolean open = true;

    public boolean isOpen() {
        return open;
    }

    /** Whether the source still gives its data, as a drag and drop of it needs: it is open. */
    public boolean isAvailable() {
        return isOpen();
    }

    /**
     * Whether a drop may only copy the data of this source, never move it away from where it comes from. A source
     * may be moved unless its kind says otherwise.
     */
    public boolean isCopyOnly() {
        return false;
    }

    public abstract DataBlock read(long offset, int size, boolean rw, ByteArrayAllocator bufferPool) throws IOException;

    /** Releases the resources that the source holds when it was not read since currentTime minus its idle time. */
    public abstract void closeIfIdle(long currentTime);

    protected abstract void releaseResources();

    protected abstract void close();

    public void dispose() {
        if (open) {
            close();
            open = false;
        }
    }
}
