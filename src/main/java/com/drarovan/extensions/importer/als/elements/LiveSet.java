/*
 * Reads the set element, pushing a track reader for each audio, MIDI and main track tag it meets,
 * and attaches every one of them to the importer's root track group.
 */
package com.drarovan.extensions.importer.als.elements;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.AlsImporter;

/** The set: its audio and MIDI tracks and its main track. */
public class LiveSet extends XmlElement {

    public LiveSet(AlsImporter importer) {
        super(importer);
    }

    @Override
    public void handleElement(String tag, Attributes attribs) throws IOException {
        if (tag.equals("Tracks/AudioTrack")) {
            getImporter().pushElement(new AudioTrack(getImporter(), getImporter().getRootTrackGroup(),
                    getStringAttribute(attribs, "Id")));
        }
        else if (tag.equals("Tracks/MidiTrack")) {
            getImporter().pushElement(new MidiTrack(getImporter(), getImporter().getRootTrackGroup(),
                    getStringAttribute(attribs, "Id")));
        }
        else if (tag.equals("MasterTrack") || tag.equals("MainTrack")) {
            getImporter().pushElement(new MasterTrack(getImporter(), getImporter().getRootTrackGroup()));
        }
    }
}
