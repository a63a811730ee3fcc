/*
 * Wraps a native memory region, tracking its address, size, ownership and read-only flag, and
 * reporting allocated and released sizes to a NativeMemoryAllocator. allocate builds an owning
 * block from a native allocation. Slices point into a root block's memory at an offset and never
 * free it. Byte buffers, address ranges, writable views, accessors and input streams are all
 * created over subranges of the block. Thread ownership is checked only inside assert statements,
 * and close frees owned memory and zeroes the address.
 */
package com.drarovan.base.platform;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import unnamed.Assertions;

public class NativeMemoryBlock extends NativeHandle
{
    private final NativeMemoryAllocator allocator;
    private long address;
    /**
     * Package-visible so NativeMemoryInputStream can refuse reads after close; close sets it and
     * nothing shown clears it.
     */
    boolean disposed;
    private final boolean owned;
    private final boolean readOnly;
    private boolean threadBound;
    private Thread owningThread;

    static NativeMemoryBlock allocate(final NativeMemoryAllocator allocator, final int size)
    {
        final long address = allocateMemory(size);
        // A zero address from the native allocator signals failure, which becomes an
        // OutOfMemoryError naming the allocator and its running total.
        if (address == 0)
            throwAllocationFailure(allocator, size);
        return new NativeMemoryBlock(allocator, address, size, true, false);
    }

    private static void throwAllocationFailure(final NativeMemoryAllocator allocator, final long size)
    {
        throw new OutOfMemoryError("Could not allocate " + allocator.getName() +
                " block with size " + size +
                "\nTotal native memory allocated: " + allocator.getTotalAllocated());
    }

    protected NativeMemoryBlock(final NativeMemoryAllocator allocator, final long address, final long size, final boolean owned, final boolean readOnly)
    {
        super(size);
        assert Assertions.check(allocator != null);
        assert Assertions.check(address != 0);
        assert Assertions.check(size >= 0);

        this.allocator = allocator;
        this.address = address;
        this.owned = owned;
        this.readOnly = readOnly;

        // Each block built by this constructor adds its size to the allocator's tally; close
        // subtracts the same size.
        allocator.recordAllocation(size);
    }

    NativeMemoryBlock(final NativeMemoryBlock root, final long offset, final long size)
    {
        super(size);
        // A slice must differ from its root, must not come from another slice, and must fit inside
        // the root: offset 40 with size 60 on a 100-byte root ends exactly at 100.
        assert Assertions.check((offset > 0) || (size != root.getSize()));
        assert Assertions.check(!(root instanceof SlicedNativeMemoryBlock));
        assert Assertions.check(offset >= 0);
        assert Assertions.check((offset + size) <= root.getSize());

        this.allocator = root.allocator;
        this.address = root.address + offset;
        // Slices never own memory, so closing one skips the native free and leaves the root's
        // allocation in place; they inherit the root's read-only flag.
        this.owned = false;
        this.readOnly = root.readOnly;
    }

    public final long getAddress()
    {
        return address;
    }

    public boolean isSealed()
    {
        return readOnly;
    }

    @Override
    public void close()
    {
        assert Assertions.check(!isClosed());
        assert checkThreadAccess();
        // Guards a second close, so the native free and the release tally run at most once.
        if (disposed)
            return;
        disposed = true;
        if (owned)
            free(address);
        allocator.recordRelease(size);
        // Zeroing the address makes a later asByteBuffer throw NullAddressException.
        address = 0;
        super.close();
    }

    NativeMemoryBlock asSelf()
    {
        return this;
    }

    public final NativeMemoryBlock sliceFrom(final long offset)
    {
        assert Assertions.check(offset <= size);
        // The tail runs from offset to the end: on a 100-byte block, sliceFrom(30) asks for
        // slice(30, 70).
        return slice(offset, size - offset);
    }

    public NativeMemoryBlock slice(final long offset, final long size)
    {
        if ((offset == 0) && (size == this.size))
            return this;
        return new SlicedNativeMemoryBlock(this, offset, size);
    }

    public final ByteBuffer asByteBuffer()
    {
        assert checkThreadAccess();
        if (address == 0)
            throw new NullAddressException(this, true);
        ByteBuffer buffer = allocateByteBuffer(address, size);
        buffer.order(ByteOrder.nativeOrder());
        return buffer;
    }

    public NativeAddressRange toNativeRange()
    {
        return nativeRange(0, size);
    }

    public final NativeAddressRange nativeRangeFrom(final long offset)
    {
        assert Assertions.check(offset <= size);
        return nativeRange(offset, Math.max(0, size - offset));
    }

    public final NativeAddressRange nativeRange(final long offset, final long size)
    {
        return new NativeAddressRange(this, offset, size);
    }

    public NativeMemoryView fullView()
    {
        return view(0, size);
    }

    public final NativeMemoryView view(final long offset, final long size)
    {
        // Writable views and accessors are refused on a read-only block, while input streams are
        // created regardless of the flag.
        if (readOnly)
            throw new SealedMemoryException(this);
        return new NativeMemoryView(this, offset, size);
    }

    public final NativeMemoryInputStream fullInputStream()
    {
        return inputStream(0, size);
    }

    public final NativeMemoryInputStream inputStream(final long offset, final long size)
    {
        return createInputStream(offset, size, ByteOrder.nativeOrder());
    }

    public NativeMemoryInputStream createInputStream(final long offset, final long size, final ByteOrder order)
    {
        return new NativeMemoryInputStream(this, offset, size, order);
    }

    public final NativeMemoryAccessor fullAccessor()
    {
        return accessor(0, size);
    }

    public final NativeMemoryAccessor accessor(final long offset, final long size)
    {
        return createAccessor(offset, size, ByteOrder.nativeOrder());
    }

    public final NativeMemoryAccessor createAccessor(final long offset, final long size, final ByteOrder order)
    {
        if (readOnly)
            throw new SealedMemoryException(this);
        return new NativeMemoryAccessor(this, offset, size, order);
    }

    public void setOwningThread(final Thread owningThread)
    {
        this.owningThread = owningThread;
    }

    /**
     * Always returns true so it can sit inside an assert and cost nothing when assertions are
     * disabled. Until freezeThreadOwner runs, a null owner is taken over by the calling thread and
     * any later caller must be that same thread; once frozen, no comparison is made.
     */
    final boolean checkThreadAccess()
    {
        if (!threadBound)
        {
            final Thread current = Thread.currentThread();
            if (this.owningThread == null)
                this.owningThread = current;
            else
                assert Assertions.check(current == this.owningThread);
        }
        return true;
    }

    /**
     * The assertion allows a single call; afterwards checkThreadAccess stops claiming or comparing
     * owners.
     */
    public void freezeThreadOwner()
    {
        assert Assertions.check(!threadBound);
        this.threadBound = true;
    }

    // #########################################################################
    // Native methods

    private static native long allocateMemory(int size);

    private static native ByteBuffer allocateByteBuffer(long address, long size);

    private static native void free(long address);
}
