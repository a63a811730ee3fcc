/*
 * Tests audio export end to end on a real project. Audio files are imported onto tracks, the
 * export dialog or a direct exportAudio call starts encode tasks, and the written files are read
 * back. The first test checks the length, channels and peak of one track exported as WAV and FLAC,
 * decoding the FLAC with ffmpeg. The second chooses two tracks in the dialog's track tree and
 * expects one file per track and format in a folder. The third gives a clip a file that is not
 * audio and expects no task and no output.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.geom.Orientation;
import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.document.file.ProjectDirectory;
import com.drarovan.flt.prefs.ExportSettings;
import com.drarovan.flt.widget.theme.Theme;
import com.drarovan.windowing_system.FileDialogMode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;

/** The export dialog renders a track of the program's project and encodes it to WAV and FLAC, readable back. */
class AudioExportTest extends ExtensionTestBase {
    @Test
    void dialogExportsTheTrackAsWavAndFlac() throws Exception {
        ControllerExtensionTest.ensureAppContext(dir);
        final StyleRegistry styles = new StyleRegistry();
        styles.defineColor("Background", 41, 41, 43);
        AppContext.get().setTheme(new Theme(styles));
        // one second of a sine at half scale, imported on an audio track as Application.importAudio does
        final byte[] data = new byte[2 * 44100];
        for (int i = 0; i < 44100; i++) {
            // 16384 is half of 32768, and sin(0.1 i) runs through a full cycle about every 63
            // samples.
            final short s = (short) (16384 * Math.sin(i * 0.1));
            // Low byte first, matching the little-endian signed 16-bit mono format declared below.
            data[2 * i] = (byte) s;
            data[2 * i + 1] = (byte) (s >> 8);
        }
        final File sine = dir.resolve("sine.wav").toFile();
        // A frame length of 44100 at 44100 Hz is one second.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(data),
            new javax.sound.sampled.AudioFormat(44100, 16, 1, true, false), 44100), AudioFileFormat.Type.WAVE, sine);
        final ProjectDocument project = ProjectDocument.create(new ProjectDirectory(dir.resolve("Song").toFile()));
        final NoteTrack track = project.rootFolder().createTrack(TrackType.AUDIO);
        track.setName("Sine");
        project.rootFolder().addNode(track);
        // The file is placed at position 0 on the track's clip lanes.
        new AudioFileImport(project, List.of(SourceEntry.of(sine)), new ImportContext(0), track.clipLanes(), 0).perform();
        // Only the track's channel is selected for export.
        track.channel().getExportSelection().setSelected(true);
        final ExportSettings settings = AppContext.get().getPreferences().getExportSettings();
        // The dialog takes its format switches from these preferences.
        settings.wavEnabled().setBoolValue(true);
        settings.flacEnabled().setBoolValue(true);

        final AudioExportDialog dialog = AudioExportDialog.create(project);
        // The FLAC file is expected next to it, as Sine.flac.
        final File chosen = dir.resolve("out/Sine.wav").toFile();
        chosen.getParentFile().mkdirs();
        dialog.setParent(new AudioExportDialogTest.Window(chosen));
        dialog.onButton(DialogButton.OK.ordinal());
        // One selected track gives one encode task.
        assertEquals(1, project.getExportTasks().size());
        final EncodeTask task = project.getExportTasks().get(0);
        task.waitUntilDone();
        assertFalse(task.hasFailures());
        // The temporary render in the cache's Rendering folder is removed once encoding ends.
        assertEquals(0, new File(AppContext.get().getCacheDir(), "Rendering").list().length, "the rendered file is gone");

        // the clip's 2 beats at 120 BPM: one second at the engine's 48 kHz, the sine's peak kept
        try (AudioInputStream wav = AudioSystem.getAudioInputStream(chosen)) {
            // The export is stereo with 48000 frames, unlike the mono 44.1 kHz source.
            assertEquals(48000, wav.getFrameLength());
            assertEquals(2, wav.getFormat().getChannels());
        }
        final WavFile wav = WavFile.open(chosen);
        assertEquals(1.0, wav.getDuration(), 1e-3);
        wav.close();
        // the FLAC file decodes back to the same length
        final File decoded = dir.resolve("decoded.wav").toFile();
        // -nostdin keeps ffmpeg from reading the test's input and -loglevel error limits its
        // output to errors, which inheritIO shows in the test log.
        final Process ffmpeg = new ProcessBuilder(FfmpegLocator.getCommand(), "-nostdin", "-loglevel", "error", "-i",
            new File(chosen.getParentFile(), "Sine.flac").getPath(), decoded.getPath()).inheritIO().start();
        // A non-zero exit status means the FLAC file could not be decoded.
        assertEquals(0, ffmpeg.waitFor());
        try (AudioInputStream flac = AudioSystem.getAudioInputStream(decoded)) {
            assertEquals(48000, flac.getFrameLength());
            final byte[] frames = flac.readAllBytes();
            int peak = 0;
            for (int i = 0; i + 1 < frames.length; i += 2) {
                // Rebuilds each little-endian 16-bit sample: the low byte is masked so it adds no
                // sign bits, and the shifted high byte carries the sign; bytes 0x00 0x40 give
                // 16384.
                peak = Math.max(peak, Math.abs((short) ((frames[i] & 0xff) | (frames[i + 1] << 8))));
            }
            // The peak must stay near the source's 16384, within about 1400 either way.
            assertTrue(peak > 15000 && peak < 17000, "peak " + peak);
        }
    }

    /** The track tree lists the master and the tracks; two pressed, WAV and FLAC on, OK writes four files. */
    @Test
    void twoTracksChosenInTheTreeAreExportedAsWavAndFlacIntoAFolder() throws Exception {
        ControllerExtensionTest.ensureAppContext(dir);
        final StyleRegistry styles = new StyleRegistry();
        styles.defineColor("Background", 41, 41, 43);
        AppContext.get().setTheme(new Theme(styles));
        final File silence = dir.resolve("silence.wav").toFile();
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[2 * 44100]),
            new javax.sound.sampled.AudioFormat(44100, 16, 1, true, false), 44100), AudioFileFormat.Type.WAVE, silence);
        final ProjectDocument project = ProjectDocument.create(new ProjectDirectory(dir.resolve("Song").toFile()));
        for (final String name : List.of("Bass", "Keys")) {
            final NoteTrack track = project.rootFolder().createTrack(TrackType.AUDIO);
            track.setName(name);
            project.rootFolder().addNode(track);
            new AudioFileImport(project, List.of(SourceEntry.of(silence)), new ImportContext(0), track.clipLanes(), 0)
                .perform();
        }
        final ExportSettings settings = AppContext.get().getPreferences().getExportSettings();
        settings.wavEnabled().setBoolValue(true);
        settings.flacEnabled().setBoolValue(true);

        final AudioExportDialog dialog = AudioExportDialog.create(project);
        final TreeTableWidget tree = InsertPopupBrowserTest.find(dialog, TreeTableWidget.class);
        final List<String> rows = new ArrayList<>();
        // The first column's text is each row's track name.
        tree.getRows().forEach(row -> rows.add(tree.getColumns().get(0).getText(row.getValue())));
        // The master comes first, then the tracks in the order they were added.
        assertEquals(List.of("Master", "Bass", "Keys"), rows);
        // the master is chosen at first: a press on each row takes it away and adds the two tracks
        final double row = tree.getPreferredLength(Orientation.VERTICAL) / 3.0;
        for (int i = 0; i < 3; i++) {
            // Presses at x = 10 and the middle of each row, y = 10, 30, 50 with 20-point rows.
            tree.mousePressed(10, (i + 0.5) * row);
        }
        final File folder = dir.resolve("out").toFile();
        folder.mkdirs();
        final AudioExportDialogTest.Window window = new AudioExportDialogTest.Window(folder);
        dialog.setParent(window);
        dialog.onButton(DialogButton.OK.ordinal());
        // With several tracks, the file dialog asks for a folder only.
        assertEquals(FileDialogMode.DIRECTORY_ONLY, window.suggested.getMode());
        for (final EncodeTask task : project.getExportTasks()) {
            task.waitUntilDone();
            assertFalse(task.hasFailures());
        }
        // Each track gives one file per enabled format, named after the track, and nothing else is
        // written to the folder.
        assertEquals(Set.of("Bass.wav", "Bass.flac", "Keys.wav", "Keys.flac"), Set.of(folder.list()));
    }

    @Test
    void aTrackThatCannotBeRenderedIsNotEncoded() throws Exception {
        ControllerExtensionTest.ensureAppContext(dir);
        final File notAudio = dir.resolve("broken.wav").toFile();
        // The text has no RIFF header, so the file cannot be read as WAV.
        java.nio.file.Files.writeString(notAudio.toPath(), "not a RIFF file");
        final ProjectDocument project = ProjectDocument.create(new ProjectDirectory(dir.resolve("Song").toFile()));
        final NoteTrack track = project.rootFolder().createTrack(TrackType.AUDIO);
        project.rootFolder().addNode(track);
        final AudioClipSource clip = AudioClipSource.create(0.0, 2.0);
        // The clip holds one audio event from 0 to 2 that refers to the broken file.
        clip.audioEvents().list(true).add((AudioEvent) AudioEventSource.create(0.0, 2.0, AudioFileSource.forFile(notAudio)));
        track.clipLanes().addClip(clip);

        final File target = dir.resolve("out/Broken.wav").toFile();
        // Called directly rather than through the dialog: WAV only, from 0 to 2, post-fader,
        // 16-bit samples, without dither or normalizing.
        project.exportAudio(List.of(track.channel()), new String[] {target.getPath()}, true, false, BitDepth.BIT16,
            false, OpusQuality.HIGH, false, Mp3Quality.HIGH, false, VorbisQuality.HIGH, 0.0, 2.0, FaderTap.POST_FADER,
            SampleFormat.INT16, false, false, 0);
        assertTrue(project.getExportTasks().isEmpty(), "the engine's write error stops the encoding");
        assertFalse(target.exists());
    }
}
