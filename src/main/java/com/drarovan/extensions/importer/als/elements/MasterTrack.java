package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.track.TrackGroup;

import unnamed.AlsImporter;

/** The main track of a set: the group's master track; its mixer holds tempo and time signature. */
public class MasterTrack extends ConcreteTrack {

    public MasterTrack(AlsImporter importer, TrackGroup groupTrack) {
        super(importer, groupTrack, "");
        track = groupTrack.getMasterTrack();
    }

    /** The master track is part of its group already. */
    @Override
    protected void addToGroup() {
    }
}
