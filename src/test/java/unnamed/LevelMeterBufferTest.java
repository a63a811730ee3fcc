/*
 * Feeds a LevelMeterBuffer its native state through a NativeMemoryView. The layout is one int
 * version followed by one float per sample. The test checks the levels derived from that state and
 * that a change is notified only when the version is new. It then changes the requested size and
 * checks that the processor is restarted and the state is resized.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import com.drarovan.base.platform.NativeMemoryAllocator;
import com.drarovan.base.platform.NativeMemoryBlock;
import com.drarovan.base.platform.NativeMemoryView;

class LevelMeterBufferTest {
    @Test
    void readsLevelsOfANewVersionOnlyAndRestartsTheEngineOnAResize() {
        final LevelMeterBuffer buffer = LevelMeterBuffer.create();
        final int samples = 1 << buffer.currentSizeLog2();
        // 4 bytes per float sample plus 4 bytes for the version int.
        assertEquals(samples * 4 + 4, buffer.nativeStateSize());

        final AtomicInteger changes = new AtomicInteger();
        buffer.addChangeListener(changes::incrementAndGet);
        final NativeMemoryBlock block = new NativeMemoryAllocator("meter").allocate(buffer.nativeStateSize());
        final NativeMemoryView view = block.fullView();
        // The version goes first and is set to 7.
        view.writeInt(7);
        for (int i = 0; i < samples; i++) {
            view.writeFloat(i == 1 ? 0.25F : 0.0F);
        }
        buffer.readNativeState(view);
        final float[] levels = buffer.getLevels();
        assertEquals(samples / 2, levels.length);
        // Half as many levels as samples; the 0.25 at index 1 is expected to read back as 0.5 ×
        // 5.6 = 1.4.
        assertEquals(0.5F * 5.6F, levels[1], 1e-6);
        assertEquals(1, changes.get());

        // Rewinding and reading the same bytes repeats version 7, so no listener is called.
        view.setPosition(0);
        buffer.readNativeState(view);
        assertEquals(1, changes.get(), "same version: nothing new");
        block.close();

        final AtomicInteger restarts = new AtomicInteger();
        buffer.setProcessor(restarts::incrementAndGet);
        // A log2 size of 5 means 32 samples, so the state becomes 32 × 4 + 4 = 132 bytes.
        buffer.setRequestedSizeLog2(5);
        assertEquals(1, restarts.get());
        assertEquals(32 * 4 + 4, buffer.nativeStateSize());
        assertEquals(32, buffer.getSettings().getSize());
        buffer.reset();
        // After reset, the levels are all zero and keep the length from the original size.
        assertArrayEquals(new float[samples / 2], buffer.getLevels());
    }
}
