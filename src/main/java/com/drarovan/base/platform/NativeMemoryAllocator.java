package com.drarovan.base.platform;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Hands out native memory blocks for one use (named for messages) and keeps count of the blocks and bytes it has
 * out.
 */
public final class NativeMemoryAllocator
{
    private final String name;
    private final AtomicLong totalAllocated = new AtomicLong();
    private final AtomicInteger allocationCount = new AtomicInteger();

    public NativeMemoryAllocator(final String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public long getTotalAllocated()
    {
        return totalAllocated.get();
    }

    public int getAllocationCount()
    {
        return allocationCount.get();
    }

    void recordAllocation(final long size)
    {
        totalAllocated.addAndGet(size);
        allocationCount.incrementAndGet();
    }

    void recordRelease(final long size)
    {
        totalAllocated.addAndGet(-size);
        allocationCount.decrementAndGet();
    }

    /** Allocates a block of native memory, freed when the block is closed. */
    public NativeMemoryBlock allocate(final int size)
    {
        return NativeMemoryBlock.allocate(this, size);
    }

    /** A block over native memory owned elsewhere, at the address. */
    public NativeMemoryBlock allocate(final long address, final int size, final boolean readOnly)
    {
        return wrap(address, size, readOnly);
    }

    /** A block over native memory owned elsewhere, at the address; closing it leaves the memory alone. */
    public NativeMemoryBlock wrap(final long address, final long size, final boolean readOnly)
    {
        return new NativeMemoryBlock(this, address, size, false, readOnly);
    }
}
