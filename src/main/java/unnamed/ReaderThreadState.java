package unnamed;

/** Scratch memory of the thread that reads search indexes, shared by its readers. */
final class ReaderThreadState {
    private byte[] buffer = new byte[256];

    /** A buffer of at least the given length. */
    byte[] buffer(final int length) {
        if (buffer.length < length) {
            buffer = new byte[Math.max(length, buffer.length * 2)];
        }
        return buffer;
    }
}
