package unnamed;

/** A {@link ReusableBuffer} that starts at a given size and grows when asked for more. */
public class FixedBuffer implements ReusableBuffer {
    private byte[] bytes;

    public FixedBuffer(int size) {
        this.bytes = new byte[size];
    }

    @Override
    public byte[] get(int size) {
        if (bytes.length < size) {
            bytes = new byte[Math.max(size, bytes.length * 2)];
        }
        return bytes;
    }
}
