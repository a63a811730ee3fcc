/*
 * Builds RIFF/WAVE files byte by byte in a temporary folder and reads them through WavFile,
 * WavetableLoader, Wavetable and StreamSampleReader. The wav helper writes the fmt chunk first,
 * then any extra chunks, then data, each through chunk. The tests cover a float wavetable loaded
 * in the background and emptied through its handle, a 16-bit stereo file with a smpl loop, and
 * files that must be refused or that read with fewer frames than they declare.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Read WAV and wavetable files. */
class WavFileTest {
    @TempDir
    Path dir;

    /** A RIFF/WAVE file of the given fmt fields, data and extra chunks (id followed by its bytes). */
    static byte[] wav(int formatTag, int channels, int rate, int bits, byte[] data, Object... chunks) {
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        final ByteBuffer fmt = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        // The fields follow the 16-byte PCM fmt layout: format tag, channels, sample rate, byte
        // rate, block align and bits per sample. For 2 channels of 16 bits at 44100 that is 176400
        // bytes per second and 4 bytes per frame.
        fmt.putShort((short) formatTag).putShort((short) channels).putInt(rate)
                .putInt(rate * channels * bits / 8).putShort((short) (channels * bits / 8)).putShort((short) bits);
        chunk(body, "fmt ", fmt.array());
        for (int i = 0; i < chunks.length; i += 2) chunk(body, (String) chunks[i], (byte[]) chunks[i + 1]);
        chunk(body, "data", data);
        final ByteBuffer out = ByteBuffer.allocate(12 + body.size()).order(ByteOrder.LITTLE_ENDIAN);
        out.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(4 + body.size())
                .put("WAVE".getBytes(StandardCharsets.US_ASCII)).put(body.toByteArray());
        return out.array();
    }

    private static void chunk(ByteArrayOutputStream out, String id, byte[] data) {
        final ByteBuffer head = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        head.put(id.getBytes(StandardCharsets.US_ASCII)).putInt(data.length);
        out.writeBytes(head.array());
        out.writeBytes(data);
        // RIFF chunks start on even offsets, so an odd-sized body gets a pad byte that its size
        // field leaves out.
        if ((data.length & 1) != 0) out.write(0);
    }

    private File write(String name, byte[] bytes) throws IOException {
        final File file = dir.resolve(name).toFile();
        Files.write(file.toPath(), bytes);
        return file;
    }

    @Test
    void wavetableLoadsAsFramesOfHeaderSize() throws Exception {
        final ByteBuffer samples = ByteBuffer.allocate(3 * 64 * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (int frame = 0; frame < 3; frame++) {
            for (int i = 0; i < 64; i++) samples.putFloat(frame * 0.25f + i / 256f);
        }
        final byte[] clm = "<!>64 01000000 wavetable (test)".getBytes(StandardCharsets.US_ASCII);
        // Format tag 3 is IEEE float, matching the 32-bit floats written above; the clm chunk
        // carries the header text.
        final File file = write("table.wav", wav(3, 1, 48000, 32, samples.array(), "clm ", clm));

        // as the wavetable view loads it: in the background, shared, released with its last handle
        final Object[] loaded = new Object[1];
        final java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        final LoadHandle handle = WavetableLoader.getInstance().loadAsync(file.getPath(), new ResultCallback() {
            @Override
            public void onResult(Object result) {
                loaded[0] = result;
                done.countDown();
            }

            @Override
            public void onError(Exception error) {
                loaded[0] = error;
                done.countDown();
            }
        });
        assertTrue(done.await(10, java.util.concurrent.TimeUnit.SECONDS));
        final Wavetable table = (Wavetable) loaded[0];
        assertEquals(3, table.frameCount());
        assertEquals(64, table.sampleCount());
        assertEquals(0.5f + 10 / 256f, table.sample(2, 10), 1e-6f);
        // Position 0.25 over three frames lies at 0.25 × 2 = 0.5 frames, halfway between frame 0
        // (10/256) and frame 1 (0.25 + 10/256).
        assertEquals(0.125f + 10 / 256f, table.interpolatedSample(0.25f, 10), 1e-6f);
        handle.unload();
        // Once its last handle is unloaded, the same table object reports a single frame.
        assertEquals(1, table.frameCount());
    }

    @Test
    void plainWavGivesFormatLoopAndSamples() throws Exception {
        final ByteBuffer samples = ByteBuffer.allocate(8 * 2 * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 8; i++) samples.putShort((short) (i * 1000)).putShort((short) (-i * 1000));
        // Standard smpl layout: the MIDI unity note is at byte 12 and the loop count at byte 28;
        // from byte 36 comes one 24-byte loop with its start at +8 and its end at +12.
        final ByteBuffer smpl = ByteBuffer.allocate(36 + 24).order(ByteOrder.LITTLE_ENDIAN);
        smpl.putInt(12, 57).putInt(28, 1).putInt(36 + 8, 2).putInt(36 + 12, 6);
        final File file = write("plain.wav", wav(1, 2, 44100, 16, samples.array(), "smpl", smpl.array()));

        try (WavFile wav = WavFile.open(file)) {
            assertEquals(2, wav.getChannelCount());
            assertEquals(44100, wav.getSampleRate());
            assertEquals(SampleFormat.INT16, wav.getFormat());
            assertEquals(8, wav.getFrameCount());
            assertEquals(null, wav.getWavetableHeader());
            final SampleLoopInfo loop = wav.getSampleLoopInfo();
            assertEquals(57, loop.getRootNote());
            assertTrue(loop.hasLoop());
            assertEquals(2, loop.getLoopStart());
            assertEquals(6, loop.getLoopEnd());

            final SampleReader reader = StreamSampleReader.open(FileEntry.of(file), wav);
            // Starting at frame −1 yields a silent frame first, then frame 0 (0, 0) and frame 1
            // (1000, −1000), interleaved by channel.
            final short[] shorts = reader.readShorts(-1, 3, new ConvertBuffer());
            reader.close();
            assertArrayEquals(new short[] {0, 0, 0, 0, 1000, -1000}, java.util.Arrays.copyOf(shorts, 6));
        }
    }

    @Test
    void malformedFilesAreRejected() throws Exception {
        assertThrows(ParseError.class, () -> WaveTableHeader.parse("<?>2048 01"));
        assertThrows(ParseError.class, () -> WaveTableHeader.parse("<!>big 01"));
        assertThrows(SampleFileException.class, () -> WavFile.open(write("text.wav", "just some text here".getBytes())));
        final byte[] noData = wav(1, 1, 44100, 16, new byte[0]);
        // With 12 bits per sample the block align becomes 1 × 12 / 8 = 1 by integer division, and
        // the file must be refused.
        assertThrows(SampleFileException.class, () -> WavFile.open(write("odd.wav", wav(1, 1, 44100, 12, new byte[4]))));
        // The header asks for 64-sample frames, but the data holds only 16 / 4 = 4 floats.
        final File badTable = write("bad.wav", wav(3, 1, 48000, 32, new byte[16], "clm ", "<!>64 01".getBytes()));
        assertThrows(SampleFileException.class, () -> Wavetable.read(FileEntry.of(badTable)));
        try (WavFile empty = WavFile.open(write("empty.wav", noData))) {
            assertEquals(0, empty.getFrameCount());
        }
        // a file cut short keeps the frames it has
        final byte[] full = wav(1, 1, 44100, 16, new byte[16]);
        // The data chunk declares 16 bytes, or 8 mono 16-bit frames; cutting 4 bytes leaves 12
        // bytes, that is 6 frames.
        try (WavFile cut = WavFile.open(write("cut.wav", java.util.Arrays.copyOf(full, full.length - 4)))) {
            assertEquals(6, cut.getFrameCount());
        }
    }
}
