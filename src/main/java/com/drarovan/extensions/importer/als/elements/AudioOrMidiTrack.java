/*
 * Base for audio and MIDI tracks that adds monitor mode on top of the shared track settings.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.track.MonitorMode;
import com.drarovan.extension.api.project.track.TrackGroup;

import unnamed.AlsImporter;

public class AudioOrMidiTrack extends ConcreteTrack {

    public AudioOrMidiTrack(AlsImporter importer, TrackGroup groupTrack, String id) {
        super(importer, groupTrack, id);
    }

    @Override
    protected void applyTrackSettings() {
        super.applyTrackSettings();

        // The stored mode is used as an index into MonitorMode's constants: 0 gives the first
        // constant. A negative or too large value leaves the track's monitor mode unchanged.
        int monitorMode = getDeviceChain().getMonitoringMode();
        MonitorMode[] monitorModes = MonitorMode.values();
        if (monitorMode >= 0 && monitorMode < monitorModes.length)
            getTrack().setMonitorMode(monitorModes[monitorMode]);
    }
}
