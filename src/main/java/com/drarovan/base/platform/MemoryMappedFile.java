/*
 * Maps a file into memory through native calls and exposes the whole mapped range as one block.
 * The constructor maps the file, reads its address and length, and throws IOException on a zero
 * handle or a negative length. close first closes the block and then unmaps. Because close zeroes
 * the handle, later calls return early.
 */
package com.drarovan.base.platform;

import java.io.File;
import java.io.IOException;

import unnamed.Debug;

public final class MemoryMappedFile {

    static {
        Platform.ensureLoaded();
    }

    /**
     * Every MappedMemoryBlock passes this shared allocator to its base class.
     */
    static final NativeMemoryAllocator allocator =
        new NativeMemoryAllocator("memory mapped files");

    private final String path;
    private final AccessMode mode;
    private final long address;
    private final long length;
    private final MappedMemoryBlock mappedBlock;
    /**
     * Not final, because close resets it to zero, and zero means already closed.
     */
    private long handle;

    public MemoryMappedFile(File file, AccessMode mode)
        throws IOException {
        this(file.getAbsolutePath(), mode);
    }

    public MemoryMappedFile(String path, AccessMode mode)
        throws IOException {
        assert Debug.check(path.length() != 0);
        assert Debug.check(mode != null);

        this.path = path;
        this.mode = mode;
        this.handle = mapFile(path, mode.ordinal());
        if (this.handle == 0L)
            throw new IOException("Could not memory map file \"" + path + " with mode " + mode);
        address = getAddress(handle);
        long length = getLength(handle);
        if (length < 0)
            throw new IOException("Cannot memory map file " + path + " with length " + length);
        this.length = length;

        this.mappedBlock = new MappedMemoryBlock(this, address, this.length, mode == AccessMode.READ_ONLY);
    }

    public long getLength() {
        return length;
    }

    public NativeMemoryBlock getMemoryBlock() {
        return mappedBlock;
    }

    public void close() {
        if (handle == 0)
            return;
        // Uses closeBlock rather than close, because MappedMemoryBlock.close calls back into this
        // method. The block is closed before its memory is unmapped.
        mappedBlock.closeBlock();
        final boolean result = unmap(handle);
        // Zeroed even when unmap fails, so a repeated close does not try to unmap again.
        handle = 0L;
        if (!result)
            Debug.log.error("Error closing memory mapped file");
    }

    private static native long mapFile(String name, int mode);

    private static native long getAddress(long handle);

    private static native long getLength(long handle);

    private native static boolean unmap(long handle);

    public NativeMemoryInputStream getInputStream() {
        return mappedBlock.fullInputStream();
    }
}
