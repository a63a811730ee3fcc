/*
 * Presents size bytes of a native memory block, starting at offset, as a data block. getBytes
 * copies that range into an array from the allocator on the first call and returns the same array
 * after that. getAddress gives the native address where the range starts.
 */
package com.drarovan.base.platform;

import unnamed.ByteArrayAllocator;
import unnamed.DataBlock;

class NativeBlockBuffer extends DataBlock {
    private final NativeMemoryBlock block;
    private final long offset;
    private byte[] cachedBytes;
    private final ByteArrayAllocator bufferPool;

    NativeBlockBuffer(NativeMemoryBlock block, long offset, int size, ByteArrayAllocator bufferPool) {
        super(size);
        this.block = block;
        this.offset = offset;
        this.bufferPool = bufferPool;
    }

    @Override
    public byte[] getBytes() {
        assert isValid();
        if (cachedBytes == null) {
            cachedBytes = bufferPool.allocate(size);
            block.nativeRangeFrom(offset).read(cachedBytes, 0, size);
        }
        return cachedBytes;
    }

    @Override
    public int getOffset() {
        assert isValid();
        return 0;
    }

    @Override
    public long getAddress() {
        assert isValid();
        final long addr = block.getAddress();
        return addr + offset;
    }

}
