/*
 * Builds a type 1 MIDI file with javax.sound.midi and imports it into a project of clips. It
 * checks notes, controller automation and tempo automation in beats, then exports the clip and
 * reads the written file back. Positions go from ticks to beats by dividing by 480 ticks per
 * quarter note, so tick 480 becomes beat 1.0. A second test feeds a text file to the loader and
 * expects a header error.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.serial.file.InvalidFileHeaderException;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MidiClipImporterTest {
    /**
     * Ticks per quarter note of the file that is written; noteOns also scales ticks it reads back
     * to this resolution.
     */
    private static final int PPQ = 480;

    @TempDir
    Path dir;

    /** Two tracks, a tempo change and a controller; a clip written back reads back the same notes. */
    @Test
    void importsMidiFileAsClipsAndWritesItBack() throws Exception {
        final Sequence sequence = new Sequence(Sequence.PPQ, PPQ);
        final Track conductor = sequence.createTrack();
        // Tempo is 120 from tick 0 and 140 from tick 1920, which is four beats in.
        conductor.add(tempo(120.0, 0));
        conductor.add(tempo(140.0, 4 * PPQ));
        final Track bass = sequence.createTrack();
        // Meta type 0x03 is the standard MIDI track name; the importer uses it as the clip name,
        // as checked below.
        bass.add(new MidiEvent(new MetaMessage(0x03, "Bass".getBytes(), 4), 0));
        note(bass, 0, 36, 100, 0, PPQ);
        // The second bass note starts at tick 480 and lasts 240 ticks, which is beat 1.0 with a
        // length of 0.5 beat, on key 40.
        note(bass, 0, 40, 100, PPQ, PPQ / 2);
        // Controller 7 is 127 at tick 0 and 0 at tick 960; the lane holds points at beats 0, 2 and
        // 2, and the last of them has value 0.
        bass.add(new MidiEvent(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 7, 127), 0));
        bass.add(new MidiEvent(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 7, 0), 2 * PPQ));
        final Track lead = sequence.createTrack();
        lead.add(new MidiEvent(new MetaMessage(0x03, "Lead".getBytes(), 4), 0));
        note(lead, 1, 72, 64, 2 * PPQ, PPQ);
        final File file = dir.resolve("song.mid").toFile();
        // File type 1 keeps each Track separate: conductor, bass and lead.
        MidiSystem.write(sequence, 1, file);

        // The project tempo checked next equals both this argument and the file's first tempo.
        final MidiClipImporter clip = MidiClipImporter.fromMidiFile(file, 120.0, null);

        final Project2 project = clip.getProject();
        assertEquals(120.0, project.getTransport().getTempo());
        // The first node of the root folder is a folder that holds exactly two note tracks, bass
        // first.
        final FolderTrackSource group = (FolderTrackSource) project.getRootFolder().getNode(0);
        assertEquals(2, group.getChildCount());
        final MidiClip bassClip = (MidiClip) ((NoteTrack) group.getNode(0)).getTimeline().getAll().get(0);
        assertEquals("Bass", bassClip.getName());
        final List<NoteEvent> notes = bassClip.getNotes().getNoteList();
        assertEquals(2, notes.size());
        assertEquals(1.0, notes.get(1).getPosition());
        assertEquals(0.5, notes.get(1).duration());
        assertEquals(40, notes.get(1).getKey());
        final AutomationLane volume = (AutomationLane) bassClip.getAutomation().lanes().get(0);
        final List<SourcePoint> points = volume.getPoints().getAll();
        assertEquals(List.of(0.0, 2.0, 2.0), times(points));
        assertEquals(0.0, ((RealPointSource) points.get(2)).getValue());
        // The tempo changes become an automation lane in a clip on the root folder's first track;
        // its last point holds 140 to within 0.001.
        final MidiClip tempoClip = (MidiClip) project.getRootFolder().getFirstTrack().getClipSlot(0).getClip();
        final List<SourcePoint> tempo = ((AutomationLane) tempoClip.getAutomation().lanes().get(0)).getPoints().getAll();
        assertEquals(140.0, ((RealPointSource) tempo.get(tempo.size() - 1)).getValue(), 1e-3);

        final File out = dir.resolve("out.mid").toFile();
        // Exported with all three flags false, the file comes back with the conductor plus two
        // note tracks.
        clip.exportToFile(out, false, false, false);
        final Sequence written = MidiSystem.getSequence(out);
        assertEquals(3, written.getTracks().length);
        // Each pair is a tick and then a key, scaled to 480 per beat: bass plays 36 at 0 and 40 at
        // 480, lead plays 72 at 960.
        assertEquals(List.of(0L, 36, (long) PPQ, 40), noteOns(written.getTracks()[1], written.getResolution()));
        assertEquals(List.of(2L * PPQ, 72), noteOns(written.getTracks()[2], written.getResolution()));
    }

    @Test
    void refusesFileThatIsNotMidi() throws Exception {
        final File file = dir.resolve("not.mid").toFile();
        Files.writeString(file.toPath(), "no MIDI here");
        assertThrows(InvalidFileHeaderException.class, () -> MidiClipImporter.loadFromFile(file));
    }

    /**
     * The set-tempo meta event 0x51 holds microseconds per quarter note in three big-endian bytes;
     * for example, 120 BPM gives 60,000,000 / 120 = 500,000.
     */
    private static MidiEvent tempo(double bpm, long tick) throws Exception {
        final int micros = (int) Math.round(60_000_000 / bpm);
        return new MidiEvent(new MetaMessage(0x51, new byte[]{(byte) (micros >> 16), (byte) (micros >> 8), (byte) micros}, 3), tick);
    }

    private static void note(Track track, int channel, int key, int velocity, long tick, long length) throws Exception {
        track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, channel, key, velocity), tick));
        // The note off comes at tick + length with velocity 0, so length is the note's duration in
        // ticks.
        track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_OFF, channel, key, 0), tick + length));
    }

    private static List<Double> times(List<SourcePoint> points) {
        final List<Double> times = new ArrayList<>();
        points.forEach((p) -> times.add(p.getTime()));
        return times;
    }

    /** Tick (at 480 per beat) and key of each note on, in order. */
    private static List<Object> noteOns(Track track, int resolution) {
        final List<Object> out = new ArrayList<>();
        for (int i = 0; i < track.size(); i++) {
            final MidiMessage message = track.get(i).getMessage();
            if (message instanceof ShortMessage && ((ShortMessage) message).getCommand() == ShortMessage.NOTE_ON) {
                // Multiplying before dividing keeps whole ticks exact when the resolutions differ.
                // The tick is added as a long and the key as an int, which is why the expected
                // lists mix 0L with plain ints.
                out.add(track.get(i).getTick() * PPQ / resolution);
                out.add(((ShortMessage) message).getData1());
            }
        }
        return out;
    }
}
