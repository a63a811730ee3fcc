/*
 * Allocates a native buffer through native methods and exposes its contents as a NativeMemoryBlock
 * from one allocator shared by every instance. The width and height constructors reduce to a byte
 * length of stride times height. The length constructor creates the buffer, reads its content
 * address and wraps that memory. dispose closes the block before destroying the buffer.
 */
package com.drarovan.mac_windowing_system;

import com.drarovan.base.geom.Rect;
import com.drarovan.base.platform.NativeMemoryAllocator;
import com.drarovan.base.platform.NativeMemoryBlock;
import com.drarovan.graphics.PixelFormat;
import com.drarovan.graphics.cairo.TileAllocatingOutput;

import java.util.List;

public final class MetalBuffer {

    private static final NativeMemoryAllocator allocator = new NativeMemoryAllocator("MetalBuffer");

    public MetalBuffer(int width, int heigth, PixelFormat format, long deviceHandle, String label) {
        // The stride comes from TileAllocatingOutput's alignment rule, so a row may hold more
        // bytes than the width alone needs.
        this(width, heigth, alignedStride(width, format), format, deviceHandle, label);
    }

    public static int alignedStride(int width, PixelFormat format) {
        return TileAllocatingOutput.alignedStride(width, format);
    }

    public MetalBuffer(int width, int heigth, int stride, PixelFormat format, long deviceHandle, String label) {
        // Byte length is stride times rows; for example, stride 4096 and height 100 give 409600
        // bytes.
        this(stride * heigth, deviceHandle, label);
    }

    public MetalBuffer(int length, long deviceHandle, String label) {
        this.length = length;
        this.buffer = createBuffer(length, deviceHandle, label);
        this.contentAddress = bufferContentAddress(buffer);
        // The block wraps memory that the native buffer owns, so it is usable only until dispose
        // destroys that buffer.
        memoryBlock = allocator.wrap(contentAddress, length, false);
    }

    public void dispose() {
        // The block is closed before the buffer is destroyed, so it is never left pointing at
        // released memory.
        memoryBlock.close();
        destroyBuffer(buffer);
        // A zero handle marks the buffer as destroyed.
        buffer = 0;
    }

    public NativeMemoryBlock getMemoryBlock() {
        return memoryBlock;
    }

    private native long createBuffer(int length, long handle, String label);

    private native void destroyBuffer(long bufferHandle);

    protected native long bufferContentAddress(long bufferHandle);

    public void prepare() {
        // Nothing yet
    }

    public void prepare(List<Rect> renderRects) {

    }

    public long getContentAddress() {
        // Returns the raw content address of the buffer
        return contentAddress;
    }

    private final int length;
    private long buffer;
    private final long contentAddress;
    private final NativeMemoryBlock memoryBlock;

}
