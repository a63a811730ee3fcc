package unnamed;

/**
 * A block of bytes read from a file: either in a Java array ({@link #getData()} from {@link #getOffset()}) or,
 * when {@link #getAddress()} is not 0, in native memory.
 */
public interface FileBufferView {
    /** Number of valid bytes. */
    int getLength();

    /** Native address of the bytes, or 0 when they are in {@link #getData()}. */
    long getAddress();

    byte[] getData();

    int getOffset();
}
