/*
 * Writes a one-second 16-bit mono WAV whose first tenth of a second holds a sine burst, then
 * starts the application in a temporary home. On the context's async executor it opens the file
 * and exports the project, and the test waits on a latch for that work. The exported archive must
 * then hold the sample and a two-beat audio clip. Analysis is polled for rather than awaited, and
 * the test waits for its cache folder before quitting.
 */
package com.drarovan.flt.app;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Sample import and analysis from the start: an opened WAV becomes an audio clip of the project and is analysed. */
class AudioImportTest {
    @TempDir
    File home;

    @Test
    void openedWavBecomesAnAnalysedAudioClip() throws Exception {
        // one second, mono 16-bit, a short burst at the start
        final byte[] data = new byte[2 * 44100];
        // 4410 frames are a tenth of a second at 44100 Hz; each sample is stored low byte first,
        // to match the little-endian format below.
        for (int i = 0; i < 4410; i++) {
            // An amplitude of 16000 stays inside the short range, so the cast never wraps.
            final short s = (short) (16000 * Math.sin(i * 0.1));
            data[2 * i] = (byte) s;
            data[2 * i + 1] = (byte) (s >> 8);
        }
        final File wav = new File(home, "kick.wav");
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(data), new AudioFormat(44100, 16, 1, true,
                false), 44100), AudioFileFormat.Type.WAVE, wav);

        final Application application = Application.start(home);
        final AppContext context = AppContext.getInstance();
        final File exported = new File(home, "out.dawproject");
        final CountDownLatch done = new CountDownLatch(1);
        // The latch counts down only after both open and export have returned; if either throws,
        // the await below fails after ten seconds.
        context.asyncExec(() -> {
            application.open(wav);
            application.export(exported);
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        try (ZipFile zip = new ZipFile(exported)) {
            assertNotNull(zip.getEntry("samples/kick.wav"));
            final String project = new String(zip.getInputStream(zip.getEntry("project.xml")).readAllBytes(), UTF_8);
            // one second at 120 BPM: a clip of two beats playing the file
            assertTrue(project.contains("<Audio") && project.contains("duration=\"2.0\""), project);
        }

        final File analysis = new File(context.getCacheDir(), "analysis");
        boolean analysed = false;
        // Up to 200 tries 50 ms apart, about ten seconds; exactly one folder with an info file is
        // required, so two folders also fail.
        for (int i = 0; i < 200 && !analysed; i++) {
            final File[] dirs = analysis.listFiles(dir -> new File(dir, "info").isFile());
            analysed = dirs != null && dirs.length == 1;
            Thread.sleep(50);
        }
        assertTrue(analysed, "analysis folder with its info file");
        application.quit();
        application.awaitQuit();
    }
}
