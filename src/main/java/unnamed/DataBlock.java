package unnamed;

/**
 * A block of data read from a {@link DataSource}: {@link #getLength()} bytes from {@link #getOffset()} in
 * {@link #getBytes()}.
 */
public abstract class DataBlock {
    protected final int size;
    private boolean valid = true;

    protected DataBlock(int size) {
        this.size = size;
    }

    public abstract byte[] getBytes();

    public abstract int getOffset();

    /** The address of the data in native memory, or 0 where the data is only on the Java heap. */
    public long getAddress() {
        return 0;
    }

    public int getLength() {
        return size;
    }

    public byte[] getData() {
        return getBytes();
    }

    public boolean isValid() {
        return valid;
    }

    /** Gives the block back; it may no longer be read. */
    public void release() {
        valid = false;
    }
}
