package unnamed;

/**
 * Buffers reused while reading and converting samples on one thread; each request returns a buffer at least as
 * large as asked for, replacing the previous one of its kind.
 */
public class ConvertBuffer implements BufferAllocator, ByteArrayAllocator {
    private byte[] bytes = new byte[0];
    private short[] shorts = new short[0];
    private float[] floats = new float[0];

    @Override
    public byte[] allocateBytes(int count) {
        if (bytes.length < count) bytes = new byte[count];
        return bytes;
    }

    @Override
    public byte[] allocate(int size) {
        return allocateBytes(size);
    }

    @Override
    public short[] allocateShorts(int count) {
        if (shorts.length < count) shorts = new short[count];
        return shorts;
    }

    /** A float buffer of exactly {@code count} zeroed values. */
    public float[] floats(int count) {
        if (floats.length != count) {
            floats = new float[count];
        } else {
            java.util.Arrays.fill(floats, 0f);
        }
        return floats;
    }
}
