package com.drarovan.base.platform;

/** A part of a native memory block; it owns no memory and stands for its root block. */
final class SlicedNativeMemoryBlock extends NativeMemoryBlock
{
    private final NativeMemoryBlock root;

    SlicedNativeMemoryBlock(final NativeMemoryBlock root, final long offset, final long size)
    {
        super(root, offset, size);
        this.root = root;
    }

    @Override
    NativeMemoryBlock asSelf()
    {
        return root;
    }

    @Override
    public NativeMemoryBlock slice(final long offset, final long size)
    {
        return root.slice(getAddress() - root.getAddress() + offset, size);
    }

    @Override
    public void close()
    {
        // the memory belongs to the root block
    }
}
