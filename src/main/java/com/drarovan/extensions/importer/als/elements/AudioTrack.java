/*
 * Builds an audio track and sets its input source from the parsed routing once track settings are
 * applied.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.routing.AudioSource;
import com.drarovan.extension.api.project.track.TrackGroup;

import unnamed.AlsImporter;

public class AudioTrack extends AudioOrMidiTrack {

    public AudioTrack(AlsImporter importer, TrackGroup groupTrack, String id) {
        super(importer, groupTrack, id);
        // The track must exist before it can be registered under its number.
        track = getFactory().createAudioTrack();
        // The id must be a decimal integer, or Integer.parseInt throws NumberFormatException.
        importer.registerTrack(track, Integer.parseInt(id));
    }

    @Override
    protected void applyTrackSettings() {
        super.applyTrackSettings();

        // With no routing, no source, or a source that does not resolve, the track keeps its
        // default source.
        if (this.sourceRouting != null && this.sourceRouting.hasSource()) {
            AudioSource audioSource = sourceRouting.resolveSource(getImporter());
            if (audioSource != null) {
                getTrack().sourceSelector().setSource(audioSource);
            }
        }
    }
}
