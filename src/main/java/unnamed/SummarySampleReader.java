/*
 * Turns blocks fetched from the sample cache into views for the sample decoders. Each block is cut
 * to whole samples. Big-endian samples wider than a byte are reversed in place, a block in native
 * memory is handed on by its address, and any other block by its array. Closing releases the
 * cache.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteOrder;

/**
 * Reads the samples of an audio file through its {@link SampleFileCache}, for waveforms and analysis; a file that is
 * still being recorded is read as far as it is written.
 */
public class SummarySampleReader extends SampleReader {
    private final SampleFileCache cache;
    private final ByteOrder byteOrder;
    private final boolean recording;

    public SummarySampleReader(SampleFileCache cache, long dataOffset, SampleFormat format, int channels,
                               ByteOrder byteOrder, boolean recording) {
        // While recording, the length starts at zero as the file still grows; otherwise it is the
        // cache length past the data offset, never negative.
        super(dataOffset, recording ? 0 : Math.max(0, cache.length() - dataOffset), channels, format);
        this.cache = cache;
        this.byteOrder = byteOrder;
        this.recording = recording;
    }

    @Override
    protected FileBufferView readBlock(long position, int fileSize, BufferAllocator allocator) throws IOException {
        final DataBlock block;
        try {
            block = cache.read(position, fileSize, recording, allocator::allocateBytes);
        } catch (java.io.EOFException e) {
            // Reading past the written end gives an empty view, not an error.
            return new ByteArrayView(allocator.allocateBytes(0), 0, 0);
        }
        // Drops a trailing partial sample: 10 bytes of 4-byte samples give 8 usable.
        final int usable = block.getLength() - block.getLength() % format.getSampleSize();
        if (byteOrder == ByteOrder.BIG_ENDIAN && format.getSampleSize() > 1) {
            // the decoders read little-endian samples: swap each sample in place
            final byte[] data = block.getData();
            final int size = format.getSampleSize();
            for (int i = block.getOffset(); i < block.getOffset() + usable; i += size) {
                for (int b = 0; b < size / 2; b++) {
                    final byte t = data[i + b];
                    data[i + b] = data[i + size - 1 - b];
                    data[i + size - 1 - b] = t;
                }
            }
            return new ByteArrayView(data, block.getOffset(), usable);
        }
        // A native block has no array or offset; readers use its address and the usable length.
        if (block.getAddress() != 0) {
            final long address = block.getAddress();
            return new FileBufferView() {
                public int getLength() {
                    return usable;
                }

                public long getAddress() {
                    return address;
                }

                public byte[] getData() {
                    return null;
                }

                public int getOffset() {
                    return 0;
                }
            };
        }
        return new ByteArrayView(block.getData(), block.getOffset(), usable);
    }

    @Override
    public void close() {
        cache.release();
    }
}
