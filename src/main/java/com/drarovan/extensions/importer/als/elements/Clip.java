/*
 * Reads one arrangement clip element. handleElement records the timing and loop values of its
 * child tags and pushes a Modulation reader for each clip envelope. finish then writes duration,
 * loop and play start to the project clip in one step, because those values arrive separately and
 * depend on each other.
 */
package com.drarovan.extensions.importer.als.elements;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.AlsImporter;

/**
 * A clip on a track's arrangement: its name, where it lies (CurrentStart to CurrentEnd, in beats), where its content
 * starts and loops, and the envelopes inside it.
 */
public class Clip extends XmlElement {

    public Clip(AlsImporter importer, com.drarovan.extension.api.project.timeline.Clip clip) {
        super(importer);
        this.clip = clip;
    }

    @Override
    public void handleElement(String tag, Attributes attribs) throws IOException {
        if (tag.equals("Name")) {
            clip.setName(getStringAttribute(attribs, "Value"));
        }
        else if (tag.equals("CurrentStart")) {
            currentStart = getDoubleAttribute(attribs, "Value");
        }
        else if (tag.equals("CurrentEnd")) {
            currentEnd = getDoubleAttribute(attribs, "Value");
        }
        else if (tag.equals("Loop/LoopStart")) {
            loopStart = getDoubleAttribute(attribs, "Value");
        }
        else if (tag.equals("Loop/LoopEnd")) {
            loopEnd = getDoubleAttribute(attribs, "Value");
        }
        else if (tag.equals("Loop/StartRelative")) {
            startRelative = getDoubleAttribute(attribs, "Value");
        }
        else if (tag.equals("Loop/LoopOn")) {
            loopOn = getBooleanAttribute(attribs, "Value");
        }
        else if (tag.equals("Envelopes/Envelopes/ClipEnvelope")) {
            getImporter().pushElement(new Modulation(getImporter(), null, this));
        }
    }

    @Override
    public void finish() throws IOException {
        // Duration is set only when the end lies past the start: CurrentStart 4 and CurrentEnd 12
        // give 8, while a missing or reversed end leaves the clip's duration as it was.
        if (currentEnd > currentStart) {
            clip.setDuration(currentEnd - currentStart);
        }
        // With the loop on, LoopStart 2, LoopEnd 6 and StartRelative 1 give a loop of 2..6 that
        // plays from 3; with the loop off, play starts at LoopStart and StartRelative is ignored.
        if (loopOn) {
            clip.setLoop(loopStart, loopEnd);
            clip.setPlayStart(loopStart + startRelative);
        } else {
            clip.setPlayStart(loopStart);
        }
    }

    public com.drarovan.extension.api.project.timeline.Clip getClip() {
        return clip;
    }

    private final com.drarovan.extension.api.project.timeline.Clip clip;
    private double currentStart;
    private double currentEnd;
    private double loopStart;
    private double loopEnd;
    private double startRelative;
    private boolean loopOn;
}
