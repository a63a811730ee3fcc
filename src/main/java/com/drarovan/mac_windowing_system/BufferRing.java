/*
 * Keeps a fixed set of Metal paint buffers that are used in turn, plus one texture with the same
 * size and format. release() destroys the texture and disposes every buffer.
 */
package com.drarovan.mac_windowing_system;

import com.drarovan.graphics.PixelFormat;

public final class BufferRing {

    private MetalBuffer[] buffers;
    private int index = 0;
    private final MetalTexture texture;

    public BufferRing(final long device, final int height, final int width,
                      final PixelFormat format, final int bufferCount) {
        buffers = new MetalBuffer[bufferCount];
        for (int i = 0; i < bufferCount; i++) {
            buffers[i] = new MetalBuffer(height, width, format, device,
                    "Paint Buffer " + i);
        }
        texture = MetalTexture.allocate(device, height, width, format);
    }

    public void release() {
        texture.destroy();
        for (int i = 0; i < buffers.length; i++) {
            buffers[i].dispose();
            buffers[i] = null;
        }
    }

    public MetalBuffer getCurrentBuffer() {
        return buffers[index];
    }

    public MetalBuffer nextBuffer() {
        // This wraps around the ring: with 3 buffers, index 2 becomes (2+1)%3 = 0.
        index = (index + 1) % buffers.length;
        return buffers[index];
    }

    public MetalTexture getTexture() {
        return texture;
    }

}
