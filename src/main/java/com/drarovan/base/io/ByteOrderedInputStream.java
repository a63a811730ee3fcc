/*
 * An abstract InputStream that decodes multi-byte values in the byte order the subclass reports
 * through getByteOrder. Every value reader here is built on read(), one byte at a time through
 * readByte, which turns the end of the stream into EOFException. order() returns this stream, or a
 * stream the subclass makes on the same bytes for the other order. The array readers call the
 * single-value reader once for each element.
 */
package com.drarovan.base.io;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

/**
 * An input stream of binary values in a byte order. Sub classes give bytes through {@link #read()}
 * and may read values faster themselves.
 */
public abstract class ByteOrderedInputStream extends InputStream
{
    protected ByteOrderedInputStream()
    {
    }

    /** The byte order in which values are read. */
    public abstract ByteOrder getByteOrder();

    /** A stream on the same bytes and position that reads values in the other byte order. */
    protected abstract ByteOrderedInputStream withByteOrder(ByteOrder byteOrder);

    /** This stream when it reads in the byte order, else one on the same bytes that does. */
    public ByteOrderedInputStream order(final ByteOrder byteOrder)
    {
        // A new stream is asked of the subclass only when the order differs, so
        // order(getByteOrder()) returns this stream unchanged.
        return byteOrder == getByteOrder() ? this : withByteOrder(byteOrder);
    }

    public byte readByte() throws IOException
    {
        // read() returns -1 at the end of the stream, which the byte cast would confuse with 0xff,
        // so it is checked before the cast.
        final int b = read();
        if (b < 0)
        {
            throw new EOFException();
        }
        return (byte) b;
    }

    public boolean readBoolean() throws IOException
    {
        return readByte() != 0;
    }

    public int readUnsignedByte() throws IOException
    {
        // The mask turns a byte of -1 into 255, so shifted bytes carry no sign bits into higher
        // positions.
        return readByte() & 0xff;
    }

    public short readShort() throws IOException
    {
        final int a = readUnsignedByte();
        final int b = readUnsignedByte();
        // Bytes 12 34 give 0x1234 in big endian and 0x3412 in little endian; the cast back to
        // short makes a set top bit negative.
        return (short) (getByteOrder() == ByteOrder.BIG_ENDIAN ? (a << 8) | b : (b << 8) | a);
    }

    public int readInt() throws IOException
    {
        return getByteOrder() == ByteOrder.BIG_ENDIAN ? readIntBigEndian() : readIntLittleEndian();
    }

    /** Reads an int in the byte order of the machine. */
    public int readIntNative() throws IOException
    {
        // This ignores getByteOrder() and uses the byte order of the machine the program runs on.
        return ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN ? readIntBigEndian() : readIntLittleEndian();
    }

    public int readIntLittleEndian() throws IOException
    {
        final int a = readUnsignedByte();
        final int b = readUnsignedByte();
        final int c = readUnsignedByte();
        final int d = readUnsignedByte();
        // The first byte is the lowest: 01 02 03 04 gives 0x04030201.
        return a | (b << 8) | (c << 16) | (d << 24);
    }

    public int readIntBigEndian() throws IOException
    {
        final int a = readUnsignedByte();
        final int b = readUnsignedByte();
        final int c = readUnsignedByte();
        final int d = readUnsignedByte();
        // The first byte is the highest: 01 02 03 04 gives 0x01020304.
        return (a << 24) | (b << 16) | (c << 8) | d;
    }

    public long readLong() throws IOException
    {
        // Both ints are read in the stream's order and masked to unsigned 32 bits. In big endian
        // the first int is the high half, and in little endian it is the low half, so the eight
        // bytes decode as one value in either order.
        final long first  = readInt() & 0xffffffffL;
        final long second = readInt() & 0xffffffffL;
        return getByteOrder() == ByteOrder.BIG_ENDIAN ? (first << 32) | second : (second << 32) | first;
    }

    public float readFloat() throws IOException
    {
        // The int bits are taken as an IEEE 754 float, so the float's byte order follows the
        // stream's; readDouble does the same with the long bits.
        return Float.intBitsToFloat(readInt());
    }

    public double readDouble() throws IOException
    {
        return Double.longBitsToDouble(readLong());
    }

    public void readShorts(final short[] array, final int offset, final int length) throws IOException
    {
        // Fills array[offset] through array[offset + length - 1]; an EOFException partway through
        // leaves the earlier elements already written.
        for (int i = 0; i < length; i++)
        {
            array[offset + i] = readShort();
        }
    }

    public void readInts(final int[] array, final int offset, final int length) throws IOException
    {
        for (int i = 0; i < length; i++)
        {
            array[offset + i] = readInt();
        }
    }

    public void readLongs(final long[] array, final int offset, final int length) throws IOException
    {
        for (int i = 0; i < length; i++)
        {
            array[offset + i] = readLong();
        }
    }

    public void readFloats(final float[] array, final int offset, final int length) throws IOException
    {
        for (int i = 0; i < length; i++)
        {
            array[offset + i] = readFloat();
        }
    }

    public void readDoubles(final double[] array, final int offset, final int length) throws IOException
    {
        for (int i = 0; i < length; i++)
        {
            array[offset + i] = readDouble();
        }
    }

    /** Reads exactly the length of the array. */
    public void readFully(final byte[] array) throws IOException
    {
        int done = 0;
        while (done < array.length)
        {
            // InputStream's read(byte[], int, int) may return fewer bytes than asked, so a short
            // read just goes round the loop again.
            final int n = read(array, done, array.length - done);
            if (n < 0)
            {
                // An end before the array is full throws, leaving the bytes read so far in the
                // array.
                throw new EOFException();
            }
            done += n;
        }
    }
}
