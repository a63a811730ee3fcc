/*
 * Reads fixed-size values and raw bytes from a seekable channel at its current position, decoding
 * numbers in the byte order given at construction. Every typed read goes through read(count),
 * which advances the position by exactly count bytes; seek and skip move it between chunks.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SeekableByteChannel;

/**
 * The file that chunks are read from: a seekable channel read in one byte order (little-endian for RIFF).
 */
public class ChunkSource implements AutoCloseable {
    private final SeekableByteChannel channel;
    private final ByteOrder order;

    public ChunkSource(SeekableByteChannel channel, ByteOrder order) {
        this.channel = channel;
        this.order = order;
    }

    public long position() throws IOException {
        return channel.position();
    }

    public void seek(long position) throws IOException {
        channel.position(position);
    }

    public long size() throws IOException {
        return channel.size();
    }

    public void skip(long count) throws IOException {
        channel.position(channel.position() + count);
    }

    /** Reads exactly {@code count} bytes at the current position. */
    public ByteBuffer read(int count) throws IOException {
        final ByteBuffer buffer = ByteBuffer.allocate(count).order(order);
        // A channel may return fewer bytes than asked, so reading loops until the buffer is full;
        // end of stream before that raises EOFException.
        while (buffer.hasRemaining()) {
            if (channel.read(buffer) < 0) throw new EOFException();
        }
        // Flip so the returned buffer is read from its start.
        buffer.flip();
        return buffer;
    }

    public byte[] readBytes(int count) throws IOException {
        return read(count).array();
    }

    public short readShort() throws IOException {
        return read(2).getShort();
    }

    public int readInt() throws IOException {
        return read(4).getInt();
    }

    public long readUnsignedInt() throws IOException {
        // Masking keeps the 32 bits unsigned: bytes FF FF FF FF give 4294967295 rather than -1.
        return read(4).getInt() & 0xffffffffL;
    }

    /** Reads a four-character chunk id. */
    public String readId() throws IOException {
        return new String(readBytes(4), java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    @Override
    public void close() throws IOException {
        channel.close();
    }
}
