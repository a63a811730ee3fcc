/*
 * Turns a clip's note events, which are grouped by key, into notes of the project's note clip.
 * Each note event inside a key track is buffered with its time, duration and velocities. The key
 * comes in a MidiKey element. When the key track ends, the buffered notes are added with that key,
 * and then the buffer and the key are reset.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.timeline.NoteClip;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

import unnamed.AlsImporter;

/** A clip of notes. Live keeps the notes by key ("KeyTrack"), the key following the notes. */
public class MidiClip extends Clip {

    private static final String KEY_TRACK = "Notes/KeyTracks/KeyTrack";

    public MidiClip(AlsImporter importer, NoteClip clip) {
        super(importer, clip);
    }

    @Override
    public void handleElement(String tag, Attributes attribs) throws IOException {
        super.handleElement(tag, attribs);
        if (tag.equals(KEY_TRACK + "/Notes/MidiNoteEvent")) {
            // Without an OffVelocity the note gets 64, so index 3 is always filled.
            keyNotes.add(new double[] {getDoubleAttribute(attribs, "Time"), getDoubleAttribute(attribs, "Duration"),
                    getDoubleAttribute(attribs, "Velocity"), attribs.getValue("OffVelocity") != null
                            ? getDoubleAttribute(attribs, "OffVelocity") : 64});
        }
        else if (tag.equals(KEY_TRACK + "/MidiKey")) {
            key = getIntAttribute(attribs, "Value");
        }
    }

    @Override
    public void handleElementEnd(String tag) {
        super.handleElementEnd(tag);
        if (tag.equals(KEY_TRACK)) {
            NoteClip noteClip = (NoteClip) getClip();
            for (double[] note : keyNotes) {
                // Velocities are scaled from 0..127 to 0..1: 127 gives 1.0, and 64 gives about
                // 0.504.
                noteClip.addNote(note[0], note[1], 0, key, note[2] / 127.0, note[3] / 127.0);
            }
            keyNotes.clear();
            key = -1;
        }
    }

    private final List<double[]> keyNotes = new ArrayList<>();
    private int key = -1;
}
