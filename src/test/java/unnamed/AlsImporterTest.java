/*
 * Builds a small Ableton Live set as gzip-compressed XML, writes it with a one-second silent WAV
 * beside it, and checks what AlsImporter.importSet puts into a new ProjectDocument. The SET string
 * is the shared fixture. The first test imports it unchanged. The second removes the single warp
 * marker of the second clip. The third replaces a track name with an external entity. The fourth
 * feeds a file that is not gzipped and one whose root is not Ableton. Each test writes the set and
 * beat.wav before importing, because the clips name beat.wav by relative path and the expected
 * event length depends on the file's one-second length.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.flt.document.file.ProjectDirectory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Import an Ableton Live set. */
public class AlsImporterTest {

    /**
     * The audio track "Drums" has its speaker switched off and MonitoringEnum 2. Its first clip
     * spans beats 4 to 6 with three warp markers, a coarse pitch of 2, a fade-in of 0.25 and a
     * fade-out of 0.5. Its second clip spans beats 6 to 8, is not warped and has CrossfadeInState
     * 1. The MIDI track has an empty user name, two key tracks of notes, and a volume of 0.5 whose
     * AutomationTarget 30 is the PointeeId of its envelope. The master track holds tempo 98 and a
     * time signature value that the test expects to come out as 3/4.
     */
    private static final String SET = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<Ableton MajorVersion=\"5\" Creator=\"Ableton Live 11.0\"><LiveSet><Tracks>"
        + "<AudioTrack Id=\"8\"><Name><EffectiveName Value=\"1-Audio\"/><UserName Value=\"Drums\"/></Name>"
        + "<DeviceChain><Mixer><Speaker><Manual Value=\"false\"/><AutomationTarget Id=\"20\"/></Speaker></Mixer>"
        + "<MainSequencer><MonitoringEnum Value=\"2\"/><Sample><ArrangerAutomation><Events>"
        + "<AudioClip Id=\"0\" Time=\"4\"><CurrentStart Value=\"4\"/><CurrentEnd Value=\"6\"/><Name Value=\"loop\"/>"
        + "<WarpMarkers><WarpMarker Id=\"0\" SecTime=\"0\" BeatTime=\"0\"/><WarpMarker Id=\"1\" SecTime=\"0.5\" BeatTime=\"1\"/><WarpMarker Id=\"2\" SecTime=\"0.8\" BeatTime=\"2\"/></WarpMarkers>"
        + "<SampleRef><FileRef><RelativePath Value=\"beat.wav\"/><Path Value=\"\"/></FileRef>"
        + "<DefaultDuration Value=\"44100\"/><DefaultSampleRate Value=\"44100\"/></SampleRef>"
        + "<PitchCoarse Value=\"2\"/><PitchFine Value=\"0\"/><SampleVolume Value=\"1\"/><IsWarped Value=\"true\"/><WarpMode Value=\"1\"/>"
        + "<Fades><FadeInLength Value=\"0.25\"/><FadeOutLength Value=\"0.5\"/><CrossfadeInState Value=\"0\"/></Fades>"
        + "</AudioClip><AudioClip Id=\"1\" Time=\"6\"><CurrentStart Value=\"6\"/><CurrentEnd Value=\"8\"/>"
        + "<WarpMarkers><WarpMarker Id=\"0\" SecTime=\"0\" BeatTime=\"0\"/></WarpMarkers>"
        + "<SampleRef><FileRef><RelativePath Value=\"beat.wav\"/><Path Value=\"\"/></FileRef></SampleRef>"
        + "<IsWarped Value=\"false\"/><Fades><FadeInLength Value=\"0.25\"/><CrossfadeInState Value=\"1\"/></Fades>"
        + "</AudioClip></Events></ArrangerAutomation></Sample></MainSequencer></DeviceChain></AudioTrack>"
        + "<MidiTrack Id=\"9\"><Name><EffectiveName Value=\"2-MIDI\"/><UserName Value=\"\"/></Name>"
        + "<AutomationEnvelopes><Envelopes><AutomationEnvelope Id=\"0\"><EnvelopeTarget><PointeeId Value=\"30\"/></EnvelopeTarget>"
        + "<Automation><Events><FloatEvent Id=\"1\" Time=\"-63072000\" Value=\"1\"/><FloatEvent Id=\"2\" Time=\"8\" Value=\"0.1\"/>"
        + "</Events></Automation></AutomationEnvelope></Envelopes></AutomationEnvelopes>"
        + "<DeviceChain><Mixer><Volume><Manual Value=\"0.5\"/><AutomationTarget Id=\"30\"/></Volume></Mixer>"
        + "<MainSequencer><ClipTimeable><ArrangerAutomation><Events><MidiClip Id=\"0\" Time=\"0\">"
        + "<CurrentStart Value=\"0\"/><CurrentEnd Value=\"4\"/><Loop><LoopStart Value=\"0\"/><LoopEnd Value=\"4\"/>"
        + "<StartRelative Value=\"0\"/><LoopOn Value=\"true\"/></Loop><Name Value=\"chords\"/>"
        + "<Notes><KeyTracks><KeyTrack Id=\"0\"><Notes><MidiNoteEvent Time=\"0\" Duration=\"1\" Velocity=\"127\" OffVelocity=\"64\"/>"
        + "<MidiNoteEvent Time=\"2\" Duration=\"0.5\" Velocity=\"100\" OffVelocity=\"64\"/></Notes><MidiKey Value=\"60\"/></KeyTrack>"
        + "<KeyTrack Id=\"1\"><Notes><MidiNoteEvent Time=\"1\" Duration=\"1\" Velocity=\"90\" OffVelocity=\"64\"/></Notes>"
        + "<MidiKey Value=\"64\"/></KeyTrack></KeyTracks></Notes>"
        + "</MidiClip></Events></ArrangerAutomation></ClipTimeable></MainSequencer></DeviceChain></MidiTrack>"
        + "</Tracks><MasterTrack><DeviceChain><Mixer><Tempo><Manual Value=\"98\"/><AutomationTarget Id=\"40\"/></Tempo>"
        + "<TimeSignature><Manual Value=\"200\"/><AutomationTarget Id=\"41\"/></TimeSignature></Mixer></DeviceChain></MasterTrack>"
        + "</LiveSet></Ableton>";

    /** Writes the set (a warped audio clip, notes, a volume envelope) as song.als with its beat.wav into a folder. */
    public static File writeSet(final Path dir) throws Exception {
        // The set is written gzip-compressed, which the importer requires; a plain XML file is
        // refused in the last test.
        final File set = dir.resolve("song.als").toFile();
        try (OutputStream out = new GZIPOutputStream(new FileOutputStream(set))) {
            out.write(SET.getBytes(StandardCharsets.UTF_8));
        }
        // 44100 * 2 bytes are 44100 frames of 16-bit mono at 44100 Hz, so exactly one second,
        // matching DefaultDuration 44100 in the set.
        final byte[] silence = new byte[44100 * 2];
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(silence),
            new AudioFormat(44100, 16, 1, true, false), 44100), AudioFileFormat.Type.WAVE, dir.resolve("beat.wav").toFile());
        return set;
    }

    @Test
    void importsTracksClipsNotesTimeSignatureAndEnvelope(@TempDir final Path dir) throws Exception {
        final File set = writeSet(dir);
        // The project gets a fresh subfolder "p"; Files.createDirectory fails if it already
        // exists, so each test calls this once per temp folder.
        final ProjectDocument project = ProjectDocument.create(new ProjectDirectory(Files.createDirectory(dir.resolve("p")).toFile()));

        AlsImporter.importSet(set, project);

        assertEquals(98.0, project.transport().tempoAtom().value(), 1e-9);
        // The Manual value 200 of the time signature must yield numerator 3 and denominator 4.
        assertEquals(3, project.transport().timeSignatureAtom().numerator());
        assertEquals(4, project.transport().timeSignatureAtom().denominator());

        final List<TimelineNode> tracks = project.rootFolder().childTracks();
        assertEquals(2, tracks.size());
        final NoteTrack audio = (NoteTrack) tracks.get(0);
        // The non-empty UserName "Drums" wins over the EffectiveName "1-Audio".
        assertEquals("Drums", audio.name());
        assertEquals(TrackType.AUDIO, audio.trackType());
        // MonitoringEnum 2 maps to OFF, and a Speaker whose Manual is false becomes a muted
        // channel.
        assertEquals(MonitorMode2.OFF, audio.monitorMode());
        assertTrue(audio.mixerChannel().mute().value());
        final AudioClipSource audioClip = (AudioClipSource) audio.clipLanes().items().get(0);
        // Time is the clip's Time attribute 4, and duration is CurrentEnd 6 minus CurrentStart 4.
        assertEquals(4.0, audioClip.time(), 1e-9);
        assertEquals(2.0, audioClip.duration(), 1e-9);
        // The pitch comes from PitchCoarse 2 plus PitchFine 0.
        assertEquals(2.0, audioClip.pitch(), 1e-9);
        assertEquals(0.25, audioClip.fadeIn(), 1e-9);
        // a clip that crossfades in takes the fade-out of the clip before
        final AudioClipSource crossfading = (AudioClipSource) audio.clipLanes().items().get(1);
        // The clip's own FadeInLength of 0.25 is not used; the negative -0.5 is the previous
        // clip's FadeOutLength of 0.5, negated.
        assertEquals(-0.5, crossfading.fadeIn(), 1e-9);
        // IsWarped false gives RAW for this clip's event.
        assertEquals(WarpMode2.RAW, crossfading.audioEvents().list(true).events().get(0).warpMode());
        final AudioEventSource event = audioClip.audioEvents().list(true).events().get(0);
        // IsWarped true with WarpMode 1 gives STRETCH.
        assertEquals(WarpMode2.STRETCH, event.warpMode());
        // the last marker is carried on to the end of the file (1 s) at the last rate
        assertEquals(2 + 0.2 / 0.3, event.duration(), 1e-9);
        // The three markers are kept as they are; the extension to the file's end adds no marker.
        assertEquals(3, event.warpMarkers().count());

        final NoteTrack midi = (NoteTrack) tracks.get(1);
        // The empty UserName falls back to the EffectiveName "2-MIDI".
        assertEquals("2-MIDI", midi.name());
        final MidiClip clip = (MidiClip) midi.clipLanes().items().get(0);
        assertEquals("chords", clip.name());
        assertEquals(4.0, clip.duration(), 1e-9);
        final List<NoteEvent> notes = clip.noteTimeline().getNoteRecord().events();
        // The three notes of two key tracks come back sorted by position: key 60 at 0, key 64 at
        // 1, then key 60 at 2 lasting 0.5.
        assertEquals(3, notes.size());
        assertEquals(60, notes.get(0).getKey());
        // Velocity 127 is scaled to 1.0.
        assertEquals(1.0, notes.get(0).velocity(), 1e-9);
        assertEquals(64, notes.get(1).getKey());
        assertEquals(2.0, notes.get(2).getPosition(), 1e-9);
        assertEquals(0.5, notes.get(2).duration(), 1e-9);

        // the envelope (gain 1 then 0.1) replaces the volume's value (gain 0.5), in decibels
        final List<SourcePoint> volume = midi.automationLane(ParameterTarget.wrap(midi.mixerChannel().volume()))
            .getCurve().points();
        // Both FloatEvents become points, the first being the one at the large negative time.
        assertEquals(2, volume.size());
        assertEquals(8.0, volume.get(1).time(), 1e-9);
        // A gain of 0.1 is 20 * log10(0.1) = -20 dB.
        assertEquals(-20.0, ((RealPointSource) volume.get(1)).value(), 1e-9);
        // The volume takes the envelope's first gain of 1, which is 0 dB, instead of the Manual
        // 0.5.
        assertEquals(0.0, midi.mixerChannel().volume().value(), 1e-9);
    }

    @Test
    void importsAnAudioClipWithoutWarpMarkers(@TempDir final Path dir) throws Exception {
        final File set = dir.resolve("bare.als").toFile();
        try (OutputStream out = new GZIPOutputStream(new FileOutputStream(set))) {
            // The pattern matches only the second clip's one-marker list, because in the first
            // clip the first marker is followed by another marker rather than by the closing tag.
            out.write(SET.replace("<WarpMarkers><WarpMarker Id=\"0\" SecTime=\"0\" BeatTime=\"0\"/></WarpMarkers>", "")
                .getBytes(StandardCharsets.UTF_8));
        }
        // writeSet is called here to write beat.wav next to bare.als; the song.als it also writes
        // is not imported.
        writeSet(dir);
        final ProjectDocument project = ProjectDocument.create(new ProjectDirectory(Files.createDirectory(dir.resolve("p")).toFile()));

        AlsImporter.importSet(set, project);

        // Both audio clips are still imported when one has no warp markers.
        assertEquals(2, ((NoteTrack) project.rootFolder().childTracks().get(0)).clipLanes().items().size());
    }

    @Test
    void readsNoExternalEntity(@TempDir final Path dir) throws Exception {
        writeSet(dir);
        // The external file holds exactly the Name element that the entity replaces. Resolving it
        // would give back the working set, so the expected exception can only come from refusing
        // the external entity.
        Files.writeString(dir.resolve("name.xml"), "<Name><EffectiveName Value=\"1-Audio\"/><UserName Value=\"Drums\"/></Name>");
        final File set = dir.resolve("entity.als").toFile();
        try (OutputStream out = new GZIPOutputStream(new FileOutputStream(set))) {
            // A DOCTYPE declaring the entity by the file's URI is put right after the XML
            // declaration.
            out.write(SET.replace("?>\n", "?>\n<!DOCTYPE Ableton [<!ENTITY name SYSTEM \"" + dir.resolve("name.xml").toUri() + "\">]>")
                .replace("<Name><EffectiveName Value=\"1-Audio\"/><UserName Value=\"Drums\"/></Name>", "&name;")
                .getBytes(StandardCharsets.UTF_8));
        }
        final ProjectDocument project = ProjectDocument.create(new ProjectDirectory(Files.createDirectory(dir.resolve("p")).toFile()));

        assertThrows(InvalidDocumentException.class, () -> AlsImporter.importSet(set, project));
    }

    @Test
    void refusesAFileThatIsNotASet(@TempDir final Path dir) throws Exception {
        // This file has an Ableton root but is plain, not gzipped.
        final File notGzipped = dir.resolve("a.als").toFile();
        Files.writeString(notGzipped.toPath(), "<Ableton><LiveSet/></Ableton>");
        final File otherXml = dir.resolve("b.als").toFile();
        // This file is gzipped but its root element is Project rather than Ableton.
        try (OutputStream out = new GZIPOutputStream(new FileOutputStream(otherXml))) {
            out.write("<Project><LiveSet/></Project>".getBytes(StandardCharsets.UTF_8));
        }
        final ProjectDocument project = ProjectDocument.create(new ProjectDirectory(dir.toFile()));
        assertThrows(InvalidDocumentException.class, () -> AlsImporter.importSet(notGzipped, project));
        assertThrows(InvalidDocumentException.class, () -> AlsImporter.importSet(otherXml, project));
    }
}
