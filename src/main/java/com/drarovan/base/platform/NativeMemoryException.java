/*
 * Base of the native memory errors; it keeps the block and a local-access flag, and the block
 * field is transient so serializing skips it.
 */
package com.drarovan.base.platform;

/** A wrong access to a native memory block. */
public class NativeMemoryException extends RuntimeException
{
    private final transient NativeMemoryBlock block;
    private final boolean localAccess;

    public NativeMemoryException(final NativeMemoryBlock block, final String message, final boolean localAccess)
    {
        super(message);
        this.block = block;
        this.localAccess = localAccess;
    }
}
