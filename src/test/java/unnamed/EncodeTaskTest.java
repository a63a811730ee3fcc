/*
 * Checks EncodeTask with ffmpeg. A half-second 440 Hz stereo WAV is rendered into the temporary
 * folder and encoded into five formats. Each output is then decoded back to 16-bit PCM to check
 * its channel count, sample rate and length. A second test gives the task a file that is not audio
 * and expects a failure and no output file.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Encode a rendered WAV to the formats of AudioFormat, with ffmpeg. */
class EncodeTaskTest {
    @TempDir
    Path dir;

    /**
     * A host that ignores start and finish notices; the tests block on waitUntilDone instead.
     */
    private static final TaskHost HOST = new TaskHost() {
        @Override
        public void taskStarted(BackgroundTask task) {
        }

        @Override
        public void taskFinished(BackgroundTask task) {
        }
    };

    private File render(double seconds) throws Exception {
        // At 44100 frames a second, 0.5 s gives 22050 frames. Each frame is two 16-bit samples, so
        // 4 bytes, for 88200 bytes in all.
        final int frames = (int) (44100 * seconds);
        final ByteBuffer data = ByteBuffer.allocate(frames * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < frames; i++) {
            // A 440 Hz sine with an amplitude of 8000, with the same sample written to both
            // channels.
            final short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 44100.0));
            data.putShort(s).putShort(s);
        }
        final File wav = dir.resolve("render/mix.wav").toFile();
        wav.getParentFile().mkdirs();
        Files.write(wav.toPath(), WavFileTest.wav(1, 2, 44100, 16, data.array()));
        return wav;
    }

    /** Decodes any audio file back to a WAV with ffmpeg and reads it. */
    private WavFile readBack(File file) throws Exception {
        final File wav = new File(file.getPath() + ".check.wav");
        // -nostdin keeps ffmpeg from reading the test's input, -loglevel error limits its messages
        // to errors, and -c:a pcm_s16le decodes to 16-bit PCM. inheritIO sends its output to the
        // test's console.
        final Process p = new ProcessBuilder(FfmpegLocator.getCommand(), "-nostdin", "-loglevel", "error", "-i",
                file.getPath(), "-c:a", "pcm_s16le", wav.getPath()).inheritIO().start();
        // waitFor returns the exit code; any non-zero code fails here, naming the file.
        assertEquals(0, p.waitFor(), "ffmpeg decodes " + file);
        return WavFile.open(wav);
    }

    @Test
    void encodesToEachFormatFamily() throws Exception {
        final File input = render(0.5);
        final File out = dir.resolve("out").toFile();
        out.mkdirs();
        // one format per extension: the files are named by the extension
        final List formats = Arrays.asList(AudioFormat.Wav24, AudioFormat.Flac16, AudioFormat.Mp3Medium,
                AudioFormat.VorbisHigh, AudioFormat.OpusLow);

        final EncodeTask task = new EncodeTask(HOST, input, "mix", out, formats, false, -1, new EncodeSettings(0));
        task.waitUntilDone();

        assertFalse(task.hasFailures());
        // Progress reaches 1.0 once the task is done, checked with a 1e-9 tolerance.
        assertEquals(1.0, task.getProgress(), 1e-9);
        for (Object f : formats) {
            final AudioFormat format = (AudioFormat) f;
            final File file = new File(out, "mix." + format.getExtension());
            assertTrue(file.isFile(), format + " written");
            try (WavFile back = readBack(file)) {
                assertEquals(2, back.getChannelCount(), format.name());
                // Opus output decodes at 48000 Hz; the other formats keep the 44100 of the input.
                assertEquals(format.isOpus() ? 48000 : 44100, back.getSampleRate(), format.name());
                // The decoded length must lie between 0.44 and 0.56 s.
                assertEquals(0.5, back.getDuration(), 0.06, format.name());
            }
        }
    }

    @Test
    void failedFormatLeavesNoFile() throws Exception {
        final File input = dir.resolve("render/broken.wav").toFile();
        input.getParentFile().mkdirs();
        // Nine bytes of text with no audio header, so encoding it to FLAC fails.
        Files.write(input.toPath(), "not audio".getBytes());
        final File out = dir.resolve("out").toFile();
        out.mkdirs();

        final EncodeTask task = new EncodeTask(HOST, input, "broken", out, Arrays.asList(AudioFormat.Flac16), false, -1,
                new EncodeSettings(0));
        task.waitUntilDone();

        assertTrue(task.hasFailures());
        // A failed format must not leave a partial broken.flac in the output folder.
        assertFalse(new File(out, "broken.flac").exists());
    }
}
