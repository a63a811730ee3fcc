/*
 * Tests ClipNotesSerializer on a hand-built note clip. Applied to a document of an older version,
 * it sorts the notes by time and shortens each note so it ends where the next note of the same
 * pitch starts. Applied to a document of the same version, it changes nothing and returns false.
 */
package unnamed;

import com.drarovan.base.serial.SerialClass;
import org.junit.jupiter.api.Test;

import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ClipNotesSerializerTest {

    private static SerialObject note(double time, double duration, int pitch) {
        // Builds a note object holding time, duration and pitch fields, with the pitch stored as a
        // byte.
        SerialObject note = new SerialObject(new SerialClass(67, "note"));
        note.setField(687, time);
        note.setField(38, duration);
        note.setField(238, (byte) pitch);
        return note;
    }

    private static double duration(SerialObject note) {
        return (Double) ((DoubleProperty) note.getField(38)).getValue();
    }

    @Test
    void sortsNotesAndCutsEachAtTheNextNoteOfItsPitch() throws Exception {
        SerialObject clip = new SerialObject(new SerialClass(66, "note_clip"));
        SerialObject later = note(1.0, 1.0, 60);
        SerialObject first = note(0.0, 4.0, 60);
        SerialObject otherPitch = note(0.5, 4.0, 62);
        clip.addField(new NoteMarker(543, new java.util.ArrayList<>(Arrays.asList(later, otherPitch, first))));

        // The serializer is built for version 10 and applied to a version 9 document, so it runs
        // and reports a change.
        assertTrue(new ClipNotesSerializer(10L, true, false).apply(clip, 9L));

        NoteMarker notes = (NoteMarker) clip.getField(543);
        assertEquals(Arrays.asList(first, otherPitch, later), notes.getItems());
        // first (start 0, 4 beats long, pitch 60) is cut at later's start of 1.0. otherPitch
        // overlaps it but has pitch 62, so it keeps its 4.0.
        assertEquals(1.0, duration(first));
        assertEquals(1.0, duration(later));
        assertEquals(4.0, duration(otherPitch));
        assertFalse(notes.isMarked(first));
    }

    @Test
    void leavesDocumentsOfItsVersionAlone() throws Exception {
        SerialObject clip = new SerialObject(new SerialClass(66, "note_clip"));
        SerialObject first = note(0.0, 4.0, 60);
        clip.addField(new NoteMarker(543, new java.util.ArrayList<>(Arrays.asList(note(1.0, 1.0, 60), first))));

        // The document's version, 10, matches the serializer's, so nothing is applied.
        assertFalse(new ClipNotesSerializer(10L, true, false).apply(clip, 10L));

        // Order and durations are left alone: the note at time 1.0 stays first, and first stays
        // second.
        assertSame(first, ((NoteMarker) clip.getField(543)).getItems().get(1));
        assertEquals(4.0, duration(first));
    }
}
