/*
 * Checks the native PCM converters: 24-bit little-endian samples reduced to shorts with bounds
 * checked against the input array, and 32-bit floats scaled to shorts with clipping.
 */
package com.drarovan.base.platform;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class NativeMathTest
{
    @Test
    void converts24BitPcmToShorts()
    {
        final byte[] pcm = {
                9, // skipped
                0x00, 0x00, 0x00,
                (byte) 0xFF, (byte) 0xFF, 0x7F,
                0x00, 0x00, (byte) 0x80,
                (byte) 0xAB, 0x34, 0x12,
                (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
        final short[] out = new short[6];
        // Reads five samples from input index 1 into output index 1, leaving out[0] zero; each
        // sample keeps the top two bytes of its triple, so AB 34 12 gives 0x1234 and FF FF 7F
        // gives 32767.
        NativeMath.convertI24LEToShort(pcm, 1, out, 1, 5);
        assertArrayEquals(new short[] {0, 0, 32767, -32768, 0x1234, -1}, out);
        // Five samples from offset 4 need bytes up to index 18, past the 16-byte array, so the
        // call throws.
        assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> NativeMath.convertI24LEToShort(pcm, 4, out, 0, 5));
    }

    @Test
    void convertsFloatPcmWithClipping()
    {
        final NativeMemoryBlock block = new NativeMemoryAllocator("test").allocate(16);
        block.asByteBuffer().order(java.nio.ByteOrder.LITTLE_ENDIAN).putFloat(0.5f).putFloat(-1f).putFloat(2f)
                .putFloat(-0.25f);
        final short[] out = new short[4];
        NativeMath.convertF32LEToShort(block.getAddress(), out, 0, 4);
        // Floats are scaled by 32768 and clipped: 0.5 gives 16384, -0.25 gives -8192, 2 clips to
        // 32767 and -1 gives -32768.
        assertArrayEquals(new short[] {16384, -32768, 32767, -8192}, out);
        block.close();
    }
}
