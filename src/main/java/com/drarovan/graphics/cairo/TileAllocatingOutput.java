/*
 * Hands out graphics outputs for tiles, each backed by the next consecutive slice of one bitmap's
 * native memory. One constructor wraps a raw memory block in a bitmap with a 256-byte-aligned
 * stride and owns it. The other takes an existing bitmap and an ownership flag. Each
 * allocateOutput call advances a running byte offset by the new tile's size, which getOffset
 * reports. dispose releases the bitmap only when it is owned.
 */
package com.drarovan.graphics.cairo;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.base.platform.NativeMemoryAllocator;
import com.drarovan.base.platform.NativeMemoryBlock;
import com.drarovan.graphics.AbstractTileOutput;
import com.drarovan.graphics.Bitmap;
import com.drarovan.graphics.GraphicsOutput;

import java.util.function.Consumer;

public class TileAllocatingOutput extends AbstractTileOutput {
    public TileAllocatingOutput(final NativeMemoryBlock memoryBlock, final int width, final int height,
        final com.drarovan.graphics.PixelFormat format,
        final Consumer consumer) {
        this(new CairoBitmap(memoryBlock, width, height, alignedStride(width, format), format, false), consumer, true);
    }

    public TileAllocatingOutput(final Bitmap bitmap, final Consumer consumer, final boolean ownBitmap) {
        super(consumer);
        this.bitmap = bitmap;
        ownsBitmap = ownBitmap;
    }

    @Override
    public void dispose() {
        // Nulling the field after release keeps a second dispose from releasing the bitmap again.
        if (ownsBitmap && bitmap != null) {
            bitmap.release();
            bitmap = null;
        }
        super.dispose();
    }

    // Each tile takes the next slice of the bitmap's memory, starting at the current offset.
    @Override
    protected GraphicsOutput allocateOutput(final IntRectangle bounds) {
        final int strideBytes = alignedStride(bounds.getWidth(), bitmap.getFormat());
        // For example, a stride aligned to 512 bytes and a 50-row tile take 25600 bytes.
        final int sizeBytes = bounds.getHeight() * strideBytes;
        // Each slice starts at the bitmap's base address plus the bytes handed out so far.
        final NativeMemoryBlock block = ALLOCATOR.allocate(bitmap.getMemory().getAddress() + offset, sizeBytes, false);
        offset += sizeBytes;
        return createOutput(bounds, block, strideBytes);
    }

    private CairoGraphicsOutput createOutput(final IntRectangle bounds, final NativeMemoryBlock block,
        final int strideBytes) {
        final CairoBitmapSurface surface = new CairoBitmapSurface(
            block,
            true,
            bounds.getWidth(),
            bounds.getHeight(),
            strideBytes,
            bitmap.getFormat());
        return new CairoGraphicsOutput(surface, true);
    }

    // Rounds the stride up to a multiple of 256 bytes.
    public static int alignedStride(final int width, final com.drarovan.graphics.PixelFormat format) {
        final int stride = CairoBitmapSurface.computeStride(format, width);
        // For example, a stride of 400 becomes (655/256)*256 = 512, while 256 stays 256.
        return ((stride + 255) / 256) * 256;
    }

    public long getOffset() {
        return offset;
    }

    /**
     * Held as a long, so the running total can exceed the int size of any single tile.
     */
    private long offset = 0;
    private Bitmap bitmap;

    private final boolean ownsBitmap;

    private static final NativeMemoryAllocator ALLOCATOR = new NativeMemoryAllocator("Tile Allocator");
}
