/*
 * Presents a slice of a byte array as a FileBufferView; the array is kept by reference, so later
 * writes to it show through.
 */
package unnamed;

/**
 * A {@link FileBufferView} over part of a byte array.
 */
public class ByteArrayView implements FileBufferView {
    private final byte[] data;
    private final int offset;
    private final int length;

    public ByteArrayView(byte[] data, int offset, int length) {
        // Only with assertions on: offset 4 and length 6 need at least 10 bytes.
        assert Check.check(offset >= 0 && length >= 0 && offset + length <= data.length);
        this.data = data;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public int getLength() {
        return length;
    }

    @Override
    public long getAddress() {
        return 0;
    }

    @Override
    public byte[] getData() {
        return data;
    }

    @Override
    public int getOffset() {
        return offset;
    }
}
