/*
 * Wraps a native CoreVideo pixel buffer. The static create method allocates the native buffer,
 * wraps its memory in a NativeMemoryBlock sized width × height × bytes per pixel, and builds the
 * handle. The buffer id is read right after allocation, through getLastBufferId. lock, unlock and
 * getAddress all go through that id, and close releases the memory block and then the native
 * buffer.
 */
package com.drarovan.mac_windowing_system;

import com.drarovan.base.platform.NativeHandle;
import com.drarovan.base.platform.NativeMemoryAllocator;
import com.drarovan.base.platform.NativeMemoryBlock;
import com.drarovan.graphics.PixelFormat;

import unnamed.Checks;

/**
 * Handle class for a native CVPixelBuffer implementation.
 */
public final class CoreVideoPixelBuffer extends NativeHandle {
    private final static NativeMemoryAllocator allocator = new NativeMemoryAllocator( "CoreVideoPixelBuffer" );

    private static long allocateBuffer(CoreVideoPixelBufferPool pool, int width, int height, PixelFormat format) {
        // A null pool is passed as 0. The pixel format goes down as its ordinal, and its bytes per
        // pixel goes in the alignment parameter.
        long nativeHandle = createNative(pool != null ? pool.getNativePool() : 0,
                width, height,
                format.ordinal(),
                format.getBytesPerPixel());
        // A zero handle means allocation failed, and it is reported as an OutOfMemoryError.
        if (nativeHandle == 0) {
            throw new OutOfMemoryError("Could not allocate native memory block");
        }
        return nativeHandle;
    }

    private static int computeByteSize ( int width, int height, PixelFormat format ) {
        // For example, 100 × 50 at 4 bytes per pixel gives 20000 bytes. Row padding is not
        // counted.
        int bytes = width * height;
        bytes *= format.getBytesPerPixel();
        return bytes;
    }

    private static native long createNative (
            long pool, int width, int height, int format, int alignment );

    private static native void releaseNative ( long bufferId );

    private static native long getLastBufferId();

    private static native long getBaseAddress(long nativeId);

    private static native void lock(long nativeId);

    private static native void unlock(long nativeId);

    public static CoreVideoPixelBuffer create( CoreVideoPixelBufferPool pool,
                int pWidth, int pHeight, PixelFormat pFormat   ) {
        long nativebuf = allocateBuffer( pool, pWidth, pHeight, pFormat );
        int size = computeByteSize( pWidth, pHeight, pFormat );
        // The wrapped block covers exactly the computed byte size starting at the native handle.
        NativeMemoryBlock nmb = allocator.wrap( nativebuf, size, false );
        return new CoreVideoPixelBuffer( pool, pWidth, pHeight, nmb, pFormat );
    }

    private CoreVideoPixelBuffer(
            CoreVideoPixelBufferPool pool,
            int width, int height,
            NativeMemoryBlock memoryBlock,
            PixelFormat format) {
        // The superclass is given the block's size, that is, the computed byte count.
        super(memoryBlock.getSize());
        this.width = width;
        this.height = height;
        this.format = format;
        this.memoryBlock = memoryBlock;
        // The id is taken from the most recent native allocation, which is why create calls
        // allocateBuffer immediately before this constructor.
        bufferId = getLastBufferId();
    }

    @Override
    public void close() {
        // The superclass closes first, then the memory block, then the native buffer; the block is
        // nulled, so getMemoryBlock returns null afterwards.
        super.close();

        assert Checks.check(memoryBlock != null);
        if (memoryBlock != null) {
            memoryBlock.close();
            memoryBlock = null;
        }

        // The id stays set after release, so later lock, unlock or getAddress calls still pass it
        // to native code.
        releaseNative(bufferId);
    }

    public void lockBuffer() {
        lock(this.bufferId);
    }

    public void unlockBuffer() {
        unlock(bufferId);
    }

    /**
     * The address is queried from native code on each call rather than cached.
     */
    public long getAddress() {
        return getBaseAddress(this.bufferId);
    }

    public long getBufferId() {return bufferId;}

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public PixelFormat getFormat() {
      return this.format;
    }

    public NativeMemoryBlock getMemoryBlock() {
        return memoryBlock;
    }



    private final int width, height;

    private final PixelFormat format;

    private NativeMemoryBlock memoryBlock;

    private final long bufferId;
}
