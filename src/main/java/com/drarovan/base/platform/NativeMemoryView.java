package com.drarovan.base.platform;

/**
 * A writable range of a native memory block: read from its read position, written at its write position, and read
 * and written at absolute offsets, in native byte order.
 */
public class NativeMemoryView extends NativeAddressRange
{
    private long writePosition;

    NativeMemoryView(final NativeMemoryBlock block, final long offset, final long size)
    {
        super(block, offset, size);
    }

    /** Moves this view to another range of its block, with both positions at its start. */
    public void setRange(final long offset, final long length)
    {
        if ((offset < 0) || (length < 0) || ((offset + length) > this.block.getSize()))
            throw new IllegalArgumentException("Region not within memory block");
        this.offset = offset;
        this.size = length;
        setPosition(0);
    }

    /** Sets the read and the write position. */
    public void setPosition(final long position)
    {
        setReadPosition(position);
        this.writePosition = position;
    }

    public long getWritePosition()
    {
        return this.writePosition;
    }

    public void checkOffset(final long offset)
    {
        address(offset, 1);
    }

    public int getInt(final long offset)
    {
        return unsafe.getInt(address(offset, 4));
    }

    public void putInt(final long offset, final int value)
    {
        unsafe.putInt(address(offset, 4), value);
    }

    public void writeByte(final byte value)
    {
        unsafe.putByte(address(this.writePosition, 1), value);
        this.writePosition += 1;
    }

    public void writeInt(final int value)
    {
        unsafe.putInt(address(this.writePosition, 4), value);
        this.writePosition += 4;
    }

    public void writeFloat(final float value)
    {
        unsafe.putFloat(address(this.writePosition, 4), value);
        this.writePosition += 4;
    }
}
