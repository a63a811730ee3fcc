package com.drarovan.base.platform;

/** An access to a native memory block whose memory has been released. */
public class NullAddressException extends NativeMemoryException
{
    public NullAddressException(final NativeMemoryBlock block, final boolean localAccess)
    {
        super(block, "Native memory block has been released", localAccess);
    }
}
