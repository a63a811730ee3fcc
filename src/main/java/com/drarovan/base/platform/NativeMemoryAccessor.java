package com.drarovan.base.platform;

import java.nio.ByteOrder;

/** A writable range of a native memory block whose values at absolute offsets are in the given byte order. */
public class NativeMemoryAccessor extends NativeMemoryView
{
    private final boolean swap;

    NativeMemoryAccessor(final NativeMemoryBlock block, final long offset, final long size, final ByteOrder order)
    {
        super(block, offset, size);
        this.swap = (order != ByteOrder.nativeOrder());
    }

    @Override
    public int getInt(final long offset)
    {
        final int value = super.getInt(offset);
        return swap ? Integer.reverseBytes(value) : value;
    }

    @Override
    public void putInt(final long offset, final int value)
    {
        super.putInt(offset, swap ? Integer.reverseBytes(value) : value);
    }
}
