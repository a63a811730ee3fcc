package com.drarovan.extension.api.project.track;

/** A group of tracks with its master track. */
public interface TrackGroup {
    void addTrack(Track track);

    Track getMasterTrack();
}
