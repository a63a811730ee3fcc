/*
 * Reads little-endian binary values from an input stream in the layout BinaryWriter writes. A
 * boolean is a nonzero byte, an int is four bytes with the lowest first, a long is its low int
 * then its high int, and a string is an int byte count followed by UTF-8 bytes. Every reader
 * except read() throws EOFException when the stream ends early.
 */
package com.drarovan.base.io;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * An {@link InputReader} on an input stream.
 */
public final class BinaryReader implements InputReader
{
    private BinaryReader(final InputStream in)
    {
        this.in = in;
    }

    public static BinaryReader create(final InputStream in)
    {
        return new BinaryReader(in);
    }

    /** Reads one byte from 0 to 255, or -1 at the end of the stream. */
    public int read() throws IOException
    {
        return in.read();
    }

    @Override
    public byte readByte() throws IOException
    {
        final int b = in.read();
        if (b < 0)
        {
            throw new EOFException();
        }
        return (byte) b;
    }

    @Override
    public boolean readBoolean() throws IOException
    {
        return readByte() != 0;
    }

    @Override
    public int readInt() throws IOException
    {
        int value = 0;
        for (int i = 0; i < 4; i++)
        {
            // Byte i is shifted left by 8 * i, so the first byte is the lowest: bytes 01 00 00 00
            // give 1. The 0xff mask stops a negative byte from setting the higher bits.
            value |= (readByte() & 0xff) << (8 * i);
        }
        return value;
    }

    @Override
    public long readLong() throws IOException
    {
        // The low int is masked to 32 unsigned bits so its sign does not fill the high half; the
        // second int read supplies the high half.
        final long low = readInt() & 0xffffffffL;
        return low | ((long) readInt() << 32);
    }

    @Override
    public String readString() throws IOException
    {
        final int length = readInt();
        // A negative count fails here, before any array is allocated.
        if (length < 0)
        {
            throw new IOException("Negative string length " + length);
        }
        final byte[] bytes = new byte[length];
        int done = 0;
        while (done < length)
        {
            // InputStream.read may return fewer bytes than asked for, so this loops until the
            // whole count has arrived.
            final int n = in.read(bytes, done, length - done);
            if (n < 0)
            {
                throw new EOFException();
            }
            done += n;
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public void close() throws IOException
    {
        in.close();
    }

    private final InputStream in;
}
