/*
 * Reads fixed-size values by filling a byte array of the exact size with readFully and decoding it
 * in a ByteBuffer set to the chosen byte order. Strings are a 4-byte length in that order followed
 * by UTF-8 bytes. The stream must have been written in the same order, as ProtocolWriter does.
 */
package com.drarovan.base.io;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Reads the values of a protocol in a byte order: ints, longs, doubles, UUIDs (16 bytes) and strings
 * (a 32 bit byte count, then the UTF-8 bytes).
 */
public final class ProtocolReader
{
    private ProtocolReader(final InputStream in, final ByteOrder order)
    {
        this.in    = new DataInputStream(in);
        this.order = order;
    }

    public static ProtocolReader create(final InputStream in, final ByteOrder order)
    {
        return new ProtocolReader(in, order);
    }

    public int getInt() throws IOException
    {
        return read(4).getInt();
    }

    public long getLong() throws IOException
    {
        return read(8).getLong();
    }

    public double getDouble() throws IOException
    {
        return read(8).getDouble();
    }

    public boolean getBoolean() throws IOException
    {
        // Any non-zero byte reads as true, not only 1.
        return read(1).get() != 0;
    }

    public String getString() throws IOException
    {
        // The count is of UTF-8 bytes, not characters; a stream that ends early makes readFully
        // throw EOFException.
        final int length = getInt();
        if (length < 0)
        {
            throw new IOException("Negative string length " + length);
        }
        return new String(read(length).array(), StandardCharsets.UTF_8);
    }

    public UUID getUuid() throws IOException
    {
        // UUIDs are always big endian, whatever order the reader was created with, matching
        // ProtocolWriter.putUuid.
        final ByteBuffer b = read(16).order(ByteOrder.BIG_ENDIAN);
        return new UUID(b.getLong(), b.getLong());
    }

    public void close() throws IOException
    {
        in.close();
    }

    private ByteBuffer read(final int n) throws IOException
    {
        final byte[] bytes = new byte[n];
        // Blocks until all n bytes arrive; a partial value is never decoded.
        in.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(order);
    }

    private final DataInputStream in;
    private final ByteOrder       order;
}
