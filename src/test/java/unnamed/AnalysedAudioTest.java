/*
 * Checks FileAnalyzer and AnalysedAudio on a generated click track. The covered steps are
 * asynchronous analysis into an analysis folder with an info file, onset detection by the aubio
 * tool, tempo, min/max waveform data and reopening that folder. Two further cases are extracting a
 * sample from a zip-based pack and an onset tool that fails. The clicks helper writes its WAV into
 * the per-test temp folder. The analysed helper polls for the last min/max file, since that file
 * may still be in progress when the result callback fires. Waveform reads are queued on the
 * analyzer's own executor.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.io.DataReader;
import com.drarovan.base.io.FileLocation;
import com.drarovan.base.io.SampleFile;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Analyse an audio file (info file, min/max data, onsets with aubio, tempo). */
class AnalysedAudioTest {
    @TempDir
    Path dir;

    /**
     * The host ignores task notifications; the tests observe progress only through callbacks and
     * files.
     */
    private static final TaskHost HOST = new TaskHost() {
        @Override
        public void taskStarted(BackgroundTask task) {
        }

        @Override
        public void taskFinished(BackgroundTask task) {
        }
    };

    /** Two seconds of silence with a short burst every half second (120 BPM), mono 16-bit. */
    private File clicks() throws Exception {
        final int rate = 44100;
        // 2 * rate samples of two bytes each hold two seconds of 16-bit mono.
        final ByteBuffer data = ByteBuffer.allocate(2 * rate * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 2 * rate; i++) {
            // t is the time since the last half-second boundary: rate / 2 = 22050 samples, so
            // bursts start at 0, 0.5, 1.0 and 1.5 s.
            final double t = (i % (rate / 2)) / (double) rate;
            // Each burst is a 1 kHz sine decaying by exp(-80 t) over its first 0.05 s, followed by
            // silence.
            final double burst = t < 0.05 ? Math.exp(-t * 80) * Math.sin(2 * Math.PI * 1000 * t) : 0.0;
            data.putShort((short) (20000 * burst));
        }
        final File file = dir.resolve("clicks.wav").toFile();
        Files.write(file.toPath(), WavFileTest.wav(1, 1, rate, 16, data.array()));
        return file;
    }

    /** Waits for the background analysis to write its last min/max file. */
    private static boolean analysed(AnalysedAudio audio) throws InterruptedException {
        final File last = new File(audio.getAnalysisDir(), "minmax-1024-1");
        // Polls at most 200 times 50 ms, about ten seconds.
        for (int i = 0; i < 200 && !last.isFile(); i++) Thread.sleep(50);
        return last.isFile();
    }

    @Test
    void analysesIntoInfoFileAndOnsets() throws Exception {
        final File wav = clicks();
        final File aubio = FileAnalyzer.findAubioOnset();
        final FileAnalyzer analyzer = new FileAnalyzer(dir.resolve("analysis").toFile(), HOST, aubio);

        // as the analysis task runs it
        final Object[] result = new Object[1];
        // The callback runs on another thread, so the latch waits for it and result holds either
        // the audio or the error. An error makes the cast below fail.
        final java.util.concurrent.CountDownLatch analysed = new java.util.concurrent.CountDownLatch(1);
        analyzer.analyzeAsync(new FileLocation(wav), new ResultCallback() {
            @Override
            public void onResult(Object audio) {
                result[0] = audio;
                analysed.countDown();
            }

            @Override
            public void onError(Exception error) {
                result[0] = error;
                analysed.countDown();
            }
        });
        assertTrue(analysed.await(20, java.util.concurrent.TimeUnit.SECONDS));
        final AnalysedAudio audio = (AnalysedAudio) result[0];
        // 88200 frames at 44100 Hz give the two seconds expected.
        assertEquals(2.0, audio.getDuration(), 1e-6);
        assertEquals(1, audio.getChannels());
        assertEquals(44100, audio.getPointsPerSecond());

        final File info = new File(audio.getAnalysisDir(), "info");
        try (DataReader in = DataReader.open(new FileInputStream(info))) {
            // The info file is expected to start with an int 1, then the WAV's modification time,
            // then the duration as a double.
            assertEquals(1, in.readInt());
            assertEquals(wav.lastModified(), in.readLong());
            assertEquals(2.0, in.readDouble(), 1e-6);
        }

        final Onsets onsets = audio.analyseOnsets(wav);
        // The four bursts give four onsets at 0, 0.5, 1.0 and 1.5 s, each within 30 ms.
        assertEquals(4, onsets.getCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(0.5 * i, onsets.getTime(i), 0.03);
        }
        assertTrue(audio.getOnsetsFile(aubio).isFile());
        assertTrue(audio.hasBpm());
        // Two seconds at the bursts' 120 BPM make four beats.
        assertEquals(4.0, audio.getBeatCount(), 1e-9);

        // the background analysis writes min/max data that waveforms are drawn from
        assertTrue(analysed(audio));
        final float[][] waveform = new float[1][];
        final java.util.concurrent.CountDownLatch drawn = new java.util.concurrent.CountDownLatch(1);
        analyzer.getExecutor().asyncExec(() -> {
            // Column c maps to c * 0.02 s, so 100 columns span the two seconds.
            waveform[0] = audio.getWaveform(wav, 0, 100, column -> column * 0.02, -1, 0.0, 2.0, new ConvertBuffer()).clone();
            drawn.countDown();
        });
        assertTrue(drawn.await(10, java.util.concurrent.TimeUnit.SECONDS));
        assertTrue(waveform[0][1] > 0.3f, "peak at the first burst");
        // The test reads two values per column, so index 2 * 15 + 1 is the second value of column
        // 15, at 0.3 s. That lies between the first burst's end at 0.05 s and the next one at 0.5
        // s.
        assertEquals(0f, waveform[0][2 * 15 + 1], "silence at 0.3 s");

        // a second analysis of the same content reads the folder again
        final AnalysedAudio again = AnalysedAudio.open(analyzer, audio.getAnalysisDir(),
                analyzer.getHasher().hash(wav), wav.lastModified(), new com.drarovan.base.io.SampleFile(wav));
        assertTrue(again.hasBpm());
        assertEquals(4, again.analyseOnsets(wav).getCount());
    }

    /** A pack of samples: a zip file whose entries are the samples, extracted by their names. */
    static class SamplePackType extends FileLoader implements ExtractingFileLoader {
        @Override
        public String[] getExtensions() {
            return new String[] {"samplepack"};
        }

        @Override
        public void extract(File container, String location, File target) throws java.io.IOException {
            try (ZipFile zip = new ZipFile(container)) {
                Files.copy(zip.getInputStream(zip.getEntry(location)), target.toPath());
            }
        }
    }

    @Test
    void embeddedSampleIsAnalysedFromItsPack() throws Exception {
        final File wav = clicks();
        // Registering the loader lets SampleFile resolve a ".samplepack" container through
        // extract.
        FileLoader.register(new SamplePackType());
        final File pack = dir.resolve("drums.samplepack").toFile();
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(pack.toPath()))) {
            out.putNextEntry(new ZipEntry("clicks.wav"));
            Files.copy(wav.toPath(), out);
        }
        final File source = new SampleFile(pack, "clicks.wav").getAudioSource().getFile();
        // The extracted file must match the packed WAV byte for byte.
        assertArrayEquals(Files.readAllBytes(wav.toPath()), Files.readAllBytes(source.toPath()));
    }

    @Test
    void failingAubioIsAnOnsetError() throws Exception {
        final File wav = clicks();
        // /bin/false stands in for the aubio executable, so onset analysis runs a program that
        // exits with failure.
        final FileAnalyzer analyzer = new FileAnalyzer(dir.resolve("analysis").toFile(), HOST, new File("/bin/false"));
        final AnalysedAudio audio = analyzer.analyze(new FileLocation(wav));
        assertThrows(OnsetAnalysisException.class, () -> audio.analyseOnsets(wav));
        // The min/max analysis still finishes when onset analysis fails, and no onsets file can be
        // loaded for the WAV.
        assertTrue(analysed(audio));
        assertThrows(java.io.IOException.class, () -> OnsetsFile.load(wav));
    }
}
