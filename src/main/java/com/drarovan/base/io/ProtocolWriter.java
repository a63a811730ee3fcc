/*
 * Encodes each value into a ByteBuffer of its exact size in the chosen byte order and writes the
 * bytes straight to the stream. The layout matches ProtocolReader, so both must be created with
 * the same order for ints, longs, doubles and string lengths to round trip.
 */
package com.drarovan.base.io;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Writes the values that a {@link ProtocolReader} reads, in the same form.
 */
public final class ProtocolWriter
{
    private ProtocolWriter(final OutputStream out, final ByteOrder order)
    {
        this.out   = out;
        this.order = order;
    }

    public static ProtocolWriter create(final OutputStream out, final ByteOrder order)
    {
        return new ProtocolWriter(out, order);
    }

    public void putInt(final int value) throws IOException
    {
        out.write(ByteBuffer.allocate(4).order(order).putInt(value).array());
    }

    public void putLong(final long value) throws IOException
    {
        out.write(ByteBuffer.allocate(8).order(order).putLong(value).array());
    }

    public void putDouble(final double value) throws IOException
    {
        out.write(ByteBuffer.allocate(8).order(order).putDouble(value).array());
    }

    public void putBoolean(final boolean value) throws IOException
    {
        // One byte, 1 or 0, which the reader turns back into a boolean by testing for non-zero.
        out.write(value ? 1 : 0);
    }

    public void putString(final String value) throws IOException
    {
        final byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // The prefix counts encoded bytes: "é" is one character but two UTF-8 bytes, so the prefix
        // is 2.
        putInt(bytes.length);
        out.write(bytes);
    }

    public void putUuid(final UUID uuid) throws IOException
    {
        // Fixed big endian, independent of order, so UUID bytes are the same in either protocol
        // order.
        out.write(ByteBuffer.allocate(16).order(ByteOrder.BIG_ENDIAN)
            .putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array());
    }

    public void flush() throws IOException
    {
        out.flush();
    }

    public void close() throws IOException
    {
        out.close();
    }

    private final OutputStream out;
    private final ByteOrder    order;
}
