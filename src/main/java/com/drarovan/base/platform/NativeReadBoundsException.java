/*
 * Signals a read past the end of a native memory block, passing along the block and the
 * local-access flag.
 */
package com.drarovan.base.platform;

public class NativeReadBoundsException extends NativeMemoryException {

    public NativeReadBoundsException(NativeMemoryBlock block, boolean localAccess) {
        super(block, "Read beyond end of native memory block", localAccess);
    }

}
