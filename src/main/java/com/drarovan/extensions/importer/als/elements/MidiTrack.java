package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.track.TrackGroup;

import unnamed.AlsImporter;

/** A track of note clips, made as an instrument track. */
public class MidiTrack extends AudioOrMidiTrack {

    public MidiTrack(AlsImporter importer, TrackGroup groupTrack, String id) {
        super(importer, groupTrack, id);
        track = getFactory().createInstrumentTrack();
        importer.registerTrack(track, Integer.parseInt(id));
    }
}
