package com.drarovan.extensions.importer.als.elements;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.AlsImporter;

/**
 * The arrangement of a track: its audio or note clips, and its monitoring. Fades of audio clips are passed on
 * from one clip to the next: a clip that crossfades in takes the fade-out of the clip before.
 */
public class MainSequencer extends XmlElement {

    public MainSequencer(AlsImporter importer, ConcreteTrack track) {
        super(importer);
        this.track = track;
    }

    @Override
    public void handleElement(String tag, Attributes attribs) throws IOException {
        if (tag.equals("MonitoringEnum")) {
            monitoringMode = getIntAttribute(attribs, "Value");
        }
        else if (tag.equals("Sample/ArrangerAutomation/Events/AudioClip")) {
            var clip = getFactory().createAudioClip(getDoubleAttribute(attribs, "Time"), 0);
            track.getTrack().addClip(clip);
            getImporter().pushElement(new AudioClip(getImporter(), clip, this));
        }
        else if (tag.equals("ClipTimeable/ArrangerAutomation/Events/MidiClip")) {
            var clip = getFactory().createNoteClip(getDoubleAttribute(attribs, "Time"), 0);
            track.getTrack().addClip(clip);
            getImporter().pushElement(new MidiClip(getImporter(), clip));
        }
    }

    public int getMonitoringMode() {
        return monitoringMode;
    }

    /** The fade-out of the clip read last, which a crossfade into the next clip takes. */
    public double getCrossfadeLength() {
        return fadeOutLength;
    }

    public void setFadeOutLength(double length) {
        this.fadeOutLength = length;
    }

    private final ConcreteTrack track;
    private int monitoringMode = 1;
    private double fadeOutLength;
}
