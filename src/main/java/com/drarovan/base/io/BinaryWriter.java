/*
 * Writes little-endian binary values to an output stream in the layout BinaryReader reads. An int
 * is four bytes with the lowest first, a long is its low int then its high int, and a string is
 * its UTF-8 byte count followed by the bytes.
 */
package com.drarovan.base.io;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * An {@link OutputWriter} on an output stream.
 */
public final class BinaryWriter implements OutputWriter
{
    private BinaryWriter(final OutputStream out)
    {
        this.out = out;
    }

    public static BinaryWriter create(final OutputStream out)
    {
        return new BinaryWriter(out);
    }

    @Override
    public void writeByte(final int value) throws IOException
    {
        // OutputStream.write keeps only the low eight bits, so a value of 256 writes 0.
        out.write(value);
    }

    @Override
    public void writeBoolean(final boolean value) throws IOException
    {
        out.write(value ? 1 : 0);
    }

    @Override
    public void writeInt(final int value) throws IOException
    {
        for (int i = 0; i < 4; i++)
        {
            // The unsigned shift moves byte i to the bottom, and write drops the rest; 1 writes 01
            // 00 00 00.
            out.write(value >>> (8 * i));
        }
    }

    @Override
    public void writeLong(final long value) throws IOException
    {
        writeInt((int) value);
        writeInt((int) (value >>> 32));
    }

    @Override
    public void writeString(final String value) throws IOException
    {
        // The prefix counts UTF-8 bytes, not chars, so the reader can allocate exactly the bytes
        // that follow.
        final byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeInt(bytes.length);
        out.write(bytes);
    }

    @Override
    public void flush() throws IOException
    {
        out.flush();
    }

    public void close() throws IOException
    {
        out.close();
    }

    private final OutputStream out;
}
