/*
 * Owns one named shared memory segment, split into maxBlocks blocks of blockSize bytes. Each block
 * is handed to a SlotPage, created on demand, that uses a single slot size. allocate rounds an
 * object's size up to a slot size and tries the existing pages of that size in order. It opens a
 * new page only while the page limit allows. flushAll has every page rewrite its slot headers.
 */
package com.drarovan.base.platform;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.Debug;

class SharedPool {
    private final int index;
    final int blockSize;

    private final NativeMemoryView metaView;
    final NativeMemoryView dataView;
    final PoolLayout layout;

    private final int maxPages;
    private final ArrayList slotPages;
    private final SharedMemory memory;

    private final ThreadLocal threadState = new SharedPoolThreadState(this);

    SharedPool(PoolLayout layout, int index, int blockSize, int maxBlocks)
        throws IOException {
        assert Debug.check(layout != null);
        assert Debug.check(index >= 0);
        assert Debug.check(index <= 255);

        this.layout = layout;
        this.index = index;
        // The segment name is the layout name, a dash and the index; its size gives one blockSize
        // block to each page.
        memory = SharedMemory.create(layout.getName() + "-" + index, blockSize * maxBlocks);

        NativeMemoryBlock block = this.memory.getBlock();
        dataView = block.fullView();
        metaView = block.fullView();

        this.blockSize = blockSize;
        this.maxPages = maxBlocks;
        slotPages = new ArrayList(maxBlocks);
    }

    public void release() {
        memory.close();
    }

    public PoolLayout getLayout() {
        return layout;
    }

    public int getIndex() {
        return index;
    }

    NativeMemoryView getMetaView() {
        return metaView;
    }

    NativeMemoryView createView() {
        return memory.getBlock().fullView();
    }

    void flushAll() {
        for (SlotPage p : (ArrayList<SlotPage>) slotPages) {
            p.flushSlots();
        }
    }

    /**
     * Smallest power of two not below v, and never less than 4; e.g. v 20 steps through 4, 8, 16,
     * 32 and returns 32.
     */
    static int roundUpPow2(int v) {
        int s = 4;
        while (s < v)
            s <<= 1;
        return s;
    }

    public boolean allocate(ActivatableNode obj) {

        assert Debug.check(obj != null);
        assert Debug.check(obj.pool == null);
        assert Debug.check(obj.listener == null);
        assert Debug.check(obj.start == -1);

        // The eight extra bytes hold the slot header that SlotPage writes; e.g. length 20 needs 28
        // and gets a 32-byte slot.
        int size = roundUpPow2(obj.getLength() + 8);
        assert Debug.check(size <= blockSize);

        // Only pages whose slot size matches exactly are tried, first fit in creation order.
        for (int i = 0; i < slotPages.size(); i++) {
            SlotPage page = (SlotPage) slotPages.get(i);
            if (page.getSlotSize() == size && page.allocate(obj))
                return true;
        }

        // A false result means every block already has a page and no page of the right size had
        // room.
        if (slotPages.size() >= maxPages)
            return false;

        // The page number is the page's list position, so pages fill blocks in order; allocation
        // into the fresh page is asserted to succeed.
        SlotPage page = new SlotPage(this, slotPages.size(), size);
        slotPages.add(page);
        boolean allocated = page.allocate(obj);
        assert Debug.check(allocated);
        assert Debug.check(obj.pool != null);
        assert Debug.check(obj.start >= 0);
        return true;
    }

}
