/*
 * Reads bytes, ints and arrays of primitives straight from native memory through Unsafe, keeping a
 * cursor address that moves from baseAddress toward endAddress. Each read checks that enough bytes
 * remain, throwing EOFException or returning -1, and that the root block has not been disposed;
 * only then does it advance the cursor and copy. Multi-byte values are read in the machine's order
 * and reversed with reverseBytes when the stream's order differs; array reads in a foreign order
 * are left to ByteOrderedInputStream. Thread-ownership checks run through the root block only when
 * assertions are enabled, and closing the stream leaves the block open.
 */
package com.drarovan.base.platform;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteOrder;

import sun.misc.Unsafe;

import com.drarovan.base.io.ByteOrderedInputStream;

import unnamed.Assertions;

/**
 * An InputStream that operates on a native memory range.
 */
public final class NativeMemoryInputStream extends ByteOrderedInputStream
{
    /**
     * The block the stream was created from, possibly a slice; seek checks positions against its
     * size.
     */
    private final NativeMemoryBlock block;
    /**
     * What asSelf returned for block; the assertion below requires that it not be a slice, and it
     * supplies the disposed flag and the thread check.
     */
    private final NativeMemoryBlock rootBlock;
    private final long baseAddress;
    /**
     * Absolute address of the next byte to read; position() reports it relative to baseAddress.
     */
    private long currentAddress;
    private final long endAddress;

    private final ByteOrder byteOrder;
    private final boolean nativeOrder;
    /**
     * Fixed per JVM; used by the explicit little- and big-endian reads to decide whether bytes
     * must be reversed.
     */
    private final static boolean littleEndian = (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN);

    NativeMemoryInputStream(final NativeMemoryBlock block, final long offset, final long size, final ByteOrder order)
    {
        if (offset < 0)
            throw new IllegalArgumentException("offset must be >= 0");
        if (size < 0)
            throw new IllegalArgumentException("size must be >= 0");
        // The region is bounded against the passed block: offset 16 with size 48 on a 64-byte
        // block is accepted, while size 49 is rejected.
        if ((offset + size) > block.getSize())
            throw new IllegalArgumentException("Region not within memory block");

        this.rootBlock = block.asSelf();
        assert Assertions.check(!(rootBlock instanceof SlicedNativeMemoryBlock));

        this.block = block;
        this.baseAddress = block.getAddress() + offset;
        this.currentAddress = baseAddress;
        this.endAddress = currentAddress + size;

        this.byteOrder = order;
        this.nativeOrder = (order == ByteOrder.nativeOrder());
    }

    /**
     * Copies the cursor as it stands, so the new stream starts at the same position but advances
     * independently; only the byte order differs.
     */
    private NativeMemoryInputStream(final NativeMemoryInputStream other, final ByteOrder order)
    {
        this.block = other.block;
        this.rootBlock = other.rootBlock;
        this.baseAddress = other.baseAddress;
        this.currentAddress = other.currentAddress;
        this.endAddress = other.endAddress;
        this.byteOrder = order;
        this.nativeOrder = (order == ByteOrder.nativeOrder());
    }

    @Override
    public ByteOrder getByteOrder()
    {
        return this.byteOrder;
    }

    @Override
    protected NativeMemoryInputStream withByteOrder(final ByteOrder byteOrder)
    {
        // Callers are expected to ask only for an order different from the current one.
        assert Assertions.check(byteOrder != this.byteOrder);
        return new NativeMemoryInputStream(this, byteOrder);
    }

    @Override
    public int read() throws IOException
    {
        // At the end, -1 is returned even if the block was disposed, since the end test comes
        // first; the mask turns a stored 0xFF into 255 rather than -1.
        if (this.currentAddress >= endAddress)
            return -1;
        if (this.rootBlock.disposed)
            throw createDisposedException();
        return NativeAddressRange.unsafe.getByte(this.currentAddress++) & 0xFF;
    }

    static IOException createDisposedException()
    {
        return new IOException("Native memory has been disposed");
    }

    @Override
    public byte readByte() throws IOException
    {
        assert this.rootBlock.checkThreadAccess();
        if (this.currentAddress >= endAddress)
            throw new EOFException();
        if (this.rootBlock.disposed)
            throw createDisposedException();
        return NativeAddressRange.unsafe.getByte(this.currentAddress++);
    }

    @Override
    public int read(final byte[] array) throws IOException
    {
        return read(array, 0, array.length);
    }

    @Override
    public int read(final byte[] array, final int offset, final int length) throws IOException
    {
        assert this.rootBlock.checkThreadAccess();
        if (this.rootBlock.disposed)
            throw createDisposedException();
        // Transfers up to length bytes: with 10 bytes left and length 4, four are copied and the
        // cursor moves by 4; with no bytes left, -1 is returned.
        final long available = endAddress - this.currentAddress;
        if (available <= 0)
            return -1;
        final int toTransfer = (int) Math.min(available, length);
        long address = this.currentAddress;
        // The cursor is advanced before copying, and the saved start address is used for the copy
        // itself.
        this.currentAddress += toTransfer;
        // More than six bytes are moved with one copyMemory from the absolute address (null base)
        // into the array's byte offset; shorter runs are read byte by byte.
        if (toTransfer > 6)
        {
            NativeAddressRange.unsafe.copyMemory(null, address, array, Unsafe.ARRAY_BYTE_BASE_OFFSET + offset, toTransfer);
        } else
        {
            int end = offset + toTransfer;
            for (int i = offset; i < end; i++)
                array[i] = NativeAddressRange.unsafe.getByte(address++);
        }
        return toTransfer;
    }

    @Override
    public int readInt() throws IOException
    {
        if (nativeOrder)
            return readIntNative();
        // For a big-endian stream on a little-endian machine, bytes 00 00 01 02 load natively as
        // 0x02010000, and reversing gives 0x00000102, which is 258.
        return Integer.reverseBytes(readIntNative());
    }

    @Override
    public int readIntNative() throws IOException
    {
        assert this.rootBlock.checkThreadAccess();
        // The cursor moves only after the bounds and disposal checks pass, so a failed read
        // consumes nothing.
        if ((this.currentAddress + 4) > endAddress)
            throw new EOFException();
        if (this.rootBlock.disposed)
            throw createDisposedException();
        final long address = this.currentAddress;
        this.currentAddress += 4;
        return NativeAddressRange.unsafe.getInt(address);
    }

    @Override
    public int readIntLittleEndian() throws IOException
    {
        // Reads little-endian regardless of this stream's byteOrder, reversing only on a
        // big-endian machine.
        return littleEndian ? readIntNative() : Integer.reverseBytes(readIntNative());
    }

    @Override
    public int readIntBigEndian() throws IOException
    {
        return littleEndian ? Integer.reverseBytes(readIntNative()) : readIntNative();
    }

    @Override
    public void readShorts(final short[] array, final int offset, final int length) throws IOException
    {
        // Only native order can be copied straight into the array; otherwise the work is left to
        // ByteOrderedInputStream.
        if (nativeOrder)
            readShortsDirect(array, offset, length);
        else
            super.readShorts(array, offset, length);
    }

    /**
     * Copies in machine order whatever the stream's byteOrder; three shorts need 6 bytes, and if
     * fewer remain EOFException is thrown before anything is read.
     */
    public void readShortsDirect(final short[] array, final int offset, final int length) throws IOException
    {
        assert this.rootBlock.checkThreadAccess();
        final int elementSize = 2;
        final long byteCount = length * elementSize;
        if (this.currentAddress + byteCount > endAddress)
            throw new EOFException();
        if (this.rootBlock.disposed)
            throw createDisposedException();
        long address = this.currentAddress;
        this.currentAddress += byteCount;
        // More than six elements are moved with one copyMemory into the array, starting at offset
        // times the element size past the array base; six or fewer are read one element at a time.
        if (length > 6)
        {
            NativeAddressRange.unsafe.copyMemory(null,
                    address,
                    array,
                    Unsafe.ARRAY_SHORT_BASE_OFFSET + offset * elementSize,
                    byteCount);
        } else
        {
            int end = offset + length;
            for (int i = offset; i < end; i++)
            {
                array[i] = NativeAddressRange.unsafe.getShort(address);
                address += elementSize;
            }
        }
    }

    @Override
    public void readInts(final int[] array, final int offset, final int length) throws IOException
    {
        if (nativeOrder)
            readIntsDirect(array, offset, length);
        else
            super.readInts(array, offset, length);
    }

    /**
     * Same scheme as readShortsDirect with 4-byte elements: five ints need 20 bytes.
     */
    public void readIntsDirect(final int[] array, final int offset, final int length) throws IOException
    {
        assert this.rootBlock.checkThreadAccess();
        final int elementSize = 4;
        final long byteCount = length * elementSize;
        if (this.currentAddress + byteCount > endAddress)
            throw new EOFException();
        if (this.rootBlock.disposed)
            throw createDisposedException();
        long address = this.currentAddress;
        this.currentAddress += byteCount;
        if (length > 6)
        {
            NativeAddressRange.unsafe.copyMemory(null,
                    address,
                    array,
                    Unsafe.ARRAY_INT_BASE_OFFSET + offset * elementSize,
                    byteCount);
        } else
        {
            int end = offset + length;
            for (int i = offset; i < end; i++)
            {
                array[i] = NativeAddressRange.unsafe.getInt(address);
                address += elementSize;
            }
        }
    }

    @Override
    public void readLongs(final long[] array, final int offset, final int length) throws IOException
    {
        if (nativeOrder)
            readLongsDirect(array, offset, length);
        else
            super.readLongs(array, offset, length);
    }

    /**
     * Same scheme with 8-byte elements: length 10 needs 80 bytes and is bulk-copied because it
     * exceeds six.
     */
    public void readLongsDirect(final long[] array, final int offset, final int length) throws IOException
    {
        assert this.rootBlock.checkThreadAccess();
        final int elementSize = 8;
        final long byteCount = length * elementSize;
        if (this.currentAddress + byteCount > endAddress)
            throw new EOFException();
        if (this.rootBlock.disposed)
            throw createDisposedException();
        long address = this.currentAddress;
        this.currentAddress += byteCount;
        if (length > 6)
        {
            NativeAddressRange.unsafe.copyMemory(null,
                    address,
                    array,
                    Unsafe.ARRAY_LONG_BASE_OFFSET + offset * elementSize,
                    byteCount);
        } else
        {
            int end = offset + length;
            for (int i = offset; i < end; i++)
            {
                array[i] = NativeAddressRange.unsafe.getLong(address);
                address += elementSize;
            }
        }
    }

    @Override
    public void readFloats(final float[] array, final int offset, final int length) throws IOException
    {
        if (nativeOrder)
            readFloatsDirect(array, offset, length);
        else
            super.readFloats(array, offset, length);
    }

    /**
     * Same scheme with 4-byte floats, copied bit for bit in machine order.
     */
    public void readFloatsDirect(final float[] array, final int offset, final int length) throws IOException
    {
        assert this.rootBlock.checkThreadAccess();
        final int elementSize = 4;
        final int byteCount = length * elementSize;
        if (this.currentAddress + byteCount > endAddress)
            throw new EOFException();
        if (this.rootBlock.disposed)
            throw createDisposedException();
        long address = this.currentAddress;
        this.currentAddress += byteCount;
        if (length > 6)
        {
            NativeAddressRange.unsafe.copyMemory(null,
                    address,
                    array,
                    Unsafe.ARRAY_FLOAT_BASE_OFFSET + offset * elementSize,
                    byteCount);
        } else
        {
            int end = offset + length;
            for (int i = offset; i < end; i++)
            {
                array[i] = NativeAddressRange.unsafe.getFloat(address);
                address += elementSize;
            }
        }
    }

    @Override
    public void readDoubles(final double[] array, final int offset, final int length) throws IOException
    {
        if (nativeOrder)
            readDoublesDirect(array, offset, length);
        else
            super.readDoubles(array, offset, length);
    }

    /**
     * Same scheme with 8-byte doubles in machine order.
     */
    public void readDoublesDirect(final double[] array, final int offset, final int length) throws IOException
    {
        assert this.rootBlock.checkThreadAccess();
        final int elementSize = 8;
        final int byteCount = length * elementSize;
        if (this.currentAddress + byteCount > endAddress)
            throw new EOFException();
        if (this.rootBlock.disposed)
            throw createDisposedException();
        long address = this.currentAddress;
        this.currentAddress += byteCount;
        if (length > 6)
        {
            NativeAddressRange.unsafe.copyMemory(null,
                    address,
                    array,
                    Unsafe.ARRAY_DOUBLE_BASE_OFFSET + offset * elementSize,
                    byteCount);
        } else
        {
            int end = offset + length;
            for (int i = offset; i < end; i++)
            {
                array[i] = NativeAddressRange.unsafe.getDouble(address);
                address += elementSize;
            }
        }
    }

    @Override
    public long skip(long n)
    {
        assert this.rootBlock.checkThreadAccess();
        // Skips at most what remains: with 5 bytes left, skip(8) moves the cursor to the end and
        // returns 5, and at the end it returns 0. No disposal check is made, since nothing is
        // read.
        final long available = endAddress - currentAddress;
        if (available <= 0)
            return 0;
        n = Math.min(n, available);
        this.currentAddress += n;
        assert Assertions.check(currentAddress <= endAddress);
        return n;
    }

    @Override
    public int available()
    {
        assert this.rootBlock.checkThreadAccess();
        final long available = this.endAddress - this.currentAddress;
        assert Assertions.check(available >= 0);
        // Clamped so that a region longer than Integer.MAX_VALUE bytes still reports a valid int.
        return (int) Math.min(Integer.MAX_VALUE, available);
    }

    /**
     * Closing does not dispose the block or change the cursor; it only runs the thread check under
     * assertions.
     */
    @Override
    public void close()
    {
        assert this.rootBlock.checkThreadAccess();
    }

    /**
     * Marking is not supported, as markSupported reports, so mark and reset do nothing.
     */
    @Override
    public void mark(int readlimit)
    {
    }

    @Override
    public void reset()
    {
    }

    @Override
    public boolean markSupported()
    {
        return false;
    }

    public long position()
    {
        assert Assertions.check(this.currentAddress >= baseAddress);
        // Position is relative to the region's start: a stream at offset 16 that has read 4 bytes
        // reports 4.
        return this.currentAddress - baseAddress;
    }

    public void seek(final long position) throws IOException
    {
        // Positions from 0 up to the block's size inclusive are accepted and applied relative to
        // baseAddress.
        if ((position < 0) || (position > this.block.getSize()))
            throw new IOException("Invalid position " + position);
        this.currentAddress = this.baseAddress + position;
        assert Assertions.check(position() == position);
    }

    public long remaining()
    {
        assert rootBlock.checkThreadAccess();
        assert Assertions.check(this.currentAddress <= endAddress);
        // Clamped at zero so that an overshooting cursor never yields a negative count.
        return Math.max(0, endAddress - this.currentAddress);
    }

    public boolean hasRemaining()
    {
        assert rootBlock.checkThreadAccess();
        return this.currentAddress < endAddress;
    }
}
