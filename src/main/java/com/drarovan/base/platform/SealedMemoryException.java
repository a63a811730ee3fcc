package com.drarovan.base.platform;

/** A write access to a read-only native memory block. */
public class SealedMemoryException extends NativeMemoryException
{
    public SealedMemoryException(final NativeMemoryBlock block)
    {
        super(block, "Native memory block is read-only", true);
    }
}
