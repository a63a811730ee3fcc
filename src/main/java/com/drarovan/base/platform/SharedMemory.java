/*
 * Creates a named shared memory region through native code and exposes it as a block. Closing
 * closes the block, disposes the native handle and zeroes it, so a second close does nothing.
 */
package com.drarovan.base.platform;

import java.io.IOException;

/**
 * Memory shared with other processes under a name (POSIX shared memory, "/" + name). The creator removes the name
 * when it closes the memory.
 */
final class SharedMemory
{
    static
    {
        // Runs before any native method of this class can be called.
        Platform.loadNativeLibrary();
    }

    private static final NativeMemoryAllocator allocator = new NativeMemoryAllocator("shared memory");

    private long handle;
    private final NativeMemoryBlock block;

    static SharedMemory create(final String name, final int size) throws IOException
    {
        final long handle = createNative(name, size);
        // Native creation signals failure with a zero handle.
        if (handle == 0)
            throw new IOException("Could not create shared memory \"" + name + "\" with size " + size);
        return new SharedMemory(handle, size);
    }

    private SharedMemory(final long handle, final int size)
    {
        this.handle = handle;
        // Built like the blocks of NativeMemoryAllocator.wrap, which leave the memory alone on
        // close; dispose() releases it.
        this.block = new NativeMemoryBlock(allocator, getAddress(handle), size, false, false);
    }

    NativeMemoryBlock getBlock()
    {
        return block;
    }

    void close()
    {
        if (handle == 0)
            return;
        block.close();
        dispose(handle);
        handle = 0;
    }

    private static native long createNative(String name, long size);

    private static native long getAddress(long handle);

    private static native void dispose(long handle);
}
