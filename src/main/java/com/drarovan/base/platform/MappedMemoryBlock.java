/*
 * Wraps the address range of a MemoryMappedFile as a block. Closing the block closes the owning
 * file, and the file calls closeBlock to run the base close.
 */
package com.drarovan.base.platform;

class MappedMemoryBlock extends NativeMemoryBlock {
    final MemoryMappedFile file;

    protected MappedMemoryBlock(MemoryMappedFile file, long address, long length, boolean readOnly) {
        super(MemoryMappedFile.allocator, address, length, false, readOnly);
        this.file = file;
    }

    public void closeBlock() {
        super.close();
    }

    @Override
    public void close() {
        file.close();
    }

}
