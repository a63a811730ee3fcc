/*
 * Reads ints, floats and byte runs from a window of a native memory block through sun.misc.Unsafe.
 * Each access, here and in subclasses, goes through address(). It checks the window bounds and
 * that the block's memory is still live before giving a raw address. The read methods then move
 * the read position past the bytes read.
 */
package com.drarovan.base.platform;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * A range of a native memory block, read in native byte order from a read position that starts at 0.
 */
public class NativeAddressRange
{
    static final Unsafe unsafe = findUnsafe();

    /**
     * Unsafe has no public constructor, so its singleton is taken from the private field
     * theUnsafe, and a failure surfaces while the class initializes.
     */
    private static Unsafe findUnsafe()
    {
        try
        {
            final Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e)
        {
            throw new ExceptionInInitializerError(e);
        }
    }

    final NativeMemoryBlock block;
    long offset;
    long size;
    private long readPosition;

    NativeAddressRange(final NativeMemoryBlock block, final long offset, final long size)
    {
        // The window must lie inside the block: offset 4 with size 8 needs a block of at least 12
        // bytes.
        if ((offset < 0) || (size < 0) || ((offset + size) > block.getSize()))
            throw new IllegalArgumentException("Region not within memory block");
        this.block = block;
        this.offset = offset;
        this.size = size;
    }

    /** The address of count bytes at the position of this range, after checking that they can be accessed. */
    final long address(final long position, final int count)
    {
        // A window of size 8 accepts a 4-byte read at position 4, but position 6 fails because 6 +
        // 4 = 10 exceeds 8.
        if ((position < 0) || ((position + count) > this.size))
            throw new NativeReadBoundsException(this.block, true);
        final long base = this.block.getAddress();
        // asSelf() lets a slice check its root block, since a slice owns no memory of its own.
        if ((base == 0) || this.block.asSelf().disposed)
            throw new NullAddressException(this.block, true);
        return base + this.offset + position;
    }

    public long getReadPosition()
    {
        return this.readPosition;
    }

    void setReadPosition(final long position)
    {
        this.readPosition = position;
    }

    public void read(final byte[] array, final int arrayOffset, final int length)
    {
        if ((arrayOffset < 0) || (length < 0) || ((arrayOffset + length) > array.length))
            throw new IndexOutOfBoundsException();
        // The position moves only after the copy, so a failed check leaves it unchanged.
        final long address = address(this.readPosition, length);
        unsafe.copyMemory(null, address, array, Unsafe.ARRAY_BYTE_BASE_OFFSET + arrayOffset, length);
        this.readPosition += length;
    }

    public int readInt()
    {
        final int value = unsafe.getInt(address(this.readPosition, 4));
        this.readPosition += 4;
        return value;
    }

    public float readFloat()
    {
        final float value = unsafe.getFloat(address(this.readPosition, 4));
        this.readPosition += 4;
        return value;
    }
}
