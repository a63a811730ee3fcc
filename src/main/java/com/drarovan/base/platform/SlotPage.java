/*
 * Carves one blockSize region of the pool's shared memory into equal slots and tracks occupancy
 * with a bit set and a used count. allocate scans round-robin from a hint. Each claimed slot gets
 * an 8-byte header, then the object is bound to the page and given its region. release clears the
 * bit and unbinds the object. flushSlots rewrites every slot header from the bit set.
 */
package com.drarovan.base.platform;

import java.util.BitSet;

import unnamed.Debug;

class SlotPage {
    final SharedPool pool;

    private final int slotCount;
    private final int slotSize;
    private final int baseOffset;

    private final BitSet occupied;
    private int usedCount;
    private int nextSearchIndex; // round-robin hint

    SlotPage(SharedPool pool, int domain, int slotSize) {
        this.pool = pool;
        this.slotSize = slotSize;
        // Integer division drops any remainder; e.g. blockSize 4096 with 32-byte slots gives 128
        // slots.
        this.slotCount = pool.blockSize / this.slotSize;
        this.usedCount = 0;
        // Page number times blockSize gives each page its own block, so page 2 with blockSize 4096
        // starts at 8192.
        this.baseOffset = domain * pool.blockSize;
        this.occupied = new BitSet(slotCount);

        NativeMemoryView data = pool.dataView;
        // zero the first byte of every slot
        for (int i = 0; i < slotCount; i++) {
            data.setPosition(slotOffset(i));
            data.writeByte((byte) 0);
        }
    }

    public void flushSlots() {
        NativeMemoryView data = pool.dataView;
        for (int i = 0; i < slotCount; i++) {
            boolean isOccupied = occupied.get(i);

            int offset = slotOffset(i);
            data.checkOffset(offset);
            int len = data.getInt(offset);

            // The stored length is read back so it survives. Occupied slots get a header
            // re-encoded with the occupied flag true, and free slots get zero.
            data.putInt(offset, isOccupied
                ? PoolLayout.encodeHeader(isOccupied, PoolLayout.decodeLength(len))
                : 0
            );
        }
    }

    public SharedPool getPool() {
        return pool;
    }

    boolean allocate(ActivatableNode obj) {
        assert Debug.check(usedCount >= 0);
        assert Debug.check(usedCount <= slotCount);
        assert Debug.check(obj.getLength() + 8 <= slotSize);
        assert Debug.check(nextSearchIndex < slotCount);

        // A full page fails at once, without scanning.
        if (usedCount == slotCount)
            return false;

        int start = nextSearchIndex;

        // first pass: check nextSearch..slotCount-1
        for (int i = start; i < slotCount; i++) {
            if (tryAllocateAt(obj, i)) {
                // The hint moves past the chosen slot and wraps to 0 after the last one, so the
                // next search starts at the following slot.
                nextSearchIndex = (i + 1) % slotCount;
                return true;
            }
        }

        // second pass: check 0..start-1
        for (int i = 0; i < start; i++) {
            if (tryAllocateAt(obj, i)) {
                nextSearchIndex = (i + 1) % slotCount;
                return true;
            }
        }

        return false;
    }

    private boolean tryAllocateAt(ActivatableNode obj, int index) {
        assert Debug.check(index >= 0
            && index < slotCount);

        if (occupied.get(index)) {
            return false;
        }
        NativeMemoryView data = pool.dataView;
        int offset = slotOffset(index);
        boolean isThreadLocal = pool.layout.isThreadLocal();
        // with the layout flag set, a slot whose header is still marked is skipped
        boolean illegalState =
            isThreadLocal && PoolLayout.isReferenced(data.getInt(offset));
        if (illegalState)
            return false;

        occupied.set(index);
        usedCount++;
        obj.pool = this;
        obj.start = offset;
        {
            data.setPosition(offset);

            // The header is the encoded flag and length followed by a zero int: the 8 bytes
            // SharedPool adds when sizing slots. The object's data follows it.
            data.writeInt(PoolLayout.encodeHeader(isThreadLocal, obj.getLength()));
            data.writeInt(0);

            NativeMemoryView target = obj.createRegion();
            assert Debug.check(target.getReadPosition() == 0);
            assert Debug.check(target.getWritePosition() == 0);
            obj.onDetached(target);
        }
        return true;
    }

    void release(ActivatableNode obj) {
        assert Debug.check(obj != null);
        assert Debug.check(obj.pool == this);

        assert Debug.check(obj.start >= 0);
        assert Debug.check(usedCount > 0);

        int index = slotIndexOf(obj.start);
        assert Debug.check(occupied.get(index));

        // onReset runs while the object still refers to this page and slot, before that binding is
        // cleared.
        obj.onReset();

        // The header in shared memory is left untouched here; flushSlots is what zeroes the
        // headers of freed slots.
        occupied.clear(index);
        obj.start = -1;
        obj.pool = null;
        usedCount--;
    }

    int getSlotSize() {
        return slotSize;
    }

    private int slotOffset(int index) {
        return baseOffset + index * slotSize;
    }

    private int slotIndexOf(int offset) {
        assert Debug.check(offset >= baseOffset);
        assert Debug.check((offset - baseOffset) % slotSize == 0);

        // Inverse of slotOffset; e.g. baseOffset 8192, slotSize 32 and offset 8256 give index 2.
        int index = (offset - baseOffset) / slotSize;
        assert Debug.check(index >= 0);
        assert Debug.check(index < slotCount);

        return index;
    }
}
