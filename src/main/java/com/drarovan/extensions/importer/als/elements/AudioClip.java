/*
 * Collects one audio clip's settings from parser element callbacks and, on finish, builds a single
 * audio note on the clip's note timeline. handleElement matches tag paths case-insensitively. It
 * stores scalar values in fields, collects warp marker pairs, and creates SampleRef and Modulation
 * children that are pushed onto the importer. finish depends on a SampleRef having been read. It
 * turns the markers into warp events, extends the last segment to the sample's end, builds the
 * note and maps the warp and transient codes. Adding the note and setting the fade-in are deferred
 * to import stages, while the fade-out is set at once and also passed to the shared sequencer.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.file.SampleReference;
import com.drarovan.extension.api.project.parameter.Unit;
import com.drarovan.extension.api.project.timeline.AudioClipContent;
import com.drarovan.extension.api.project.timeline.AudioNote;
import com.drarovan.extension.api.project.timeline.AudioNoteTimeline;
import com.drarovan.extension.api.project.timeline.TransientRate;
import com.drarovan.extension.api.project.timeline.WarpMarkers;
import com.drarovan.extension.api.project.timeline.WarpMode;
import com.drarovan.extension.api.project.timeline.WarpTailMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

import unnamed.AlsImporter;
import unnamed.ImportStage;

public class AudioClip extends Clip {
    
    /**
     * The sequencer is shared with the Modulation children and later supplies the crossfade length
     * and receives the fade-out length.
     */
    public AudioClip(AlsImporter importer, com.drarovan.extension.api.project.timeline.AudioClip clip, MainSequencer sequencer) {
        super(importer, clip);
        this.sequencer = sequencer;
    }

    @Override
    public void handleElement(String tag, Attributes attribs) throws IOException {
        super.handleElement(tag, attribs);
        // Markers are appended in document order; finish takes the slope of the final segment from
        // the last two entries.
        if(tag.equalsIgnoreCase("WarpMarkers/WarpMarker")) {
            warpMarkers.add(new WarpMarker(this, getDoubleAttribute(attribs, "SecTime"),
                    getDoubleAttribute(attribs, "BeatTime")));
        } 
        else if(tag.equalsIgnoreCase("SampleRef")) {
            // finish later reads this child's sample reference, duration and onsets, so it must
            // exist before finish runs.
            sampleRef = new SampleRef(getImporter());
            getImporter().pushElement(sampleRef);
        }
        else if(tag.equalsIgnoreCase("ModulationList/Modulations/Modulation")) {
            Modulation val = new Modulation(getImporter(), sequencer, this);
            modulations.add(val);
            getImporter().pushElement(val);
        }
        else if(tag.equalsIgnoreCase("PitchCoarse")) {
            // Coarse pitch is whole semitones; getPitch combines it with the fine value.
            this.pitchCoarse = getIntAttribute(attribs, "Value");
        }
        else if(tag.equalsIgnoreCase("PitchFine")) {
            this.pitchFine = getDoubleAttribute(attribs, "Value");
        }
        else if(tag.equalsIgnoreCase("SampleVolume")) {
            this.sampleVolume = getDoubleAttribute(attribs, "Value");
        }
        else if(tag.equalsIgnoreCase("Fade")) {
            this.fade = getBooleanAttribute(attribs, "Value");
        }
        else if(tag.equalsIgnoreCase("Fades/FadeInLength")) {
            this.fadeInLength = getTimeAttribute(attribs, "Value");
        }
        else if(tag.equalsIgnoreCase("Fades/FadeOutLength")) {
            this.fadeOutLength = getTimeAttribute(attribs, "Value");
        }
        else if(tag.equalsIgnoreCase("Fades/CrossfadeInState")) {
            // A value of 1 makes finish use a negative fade-in taken from the sequencer's
            // crossfade length instead of fadeInLength.
            this.crossfadeInState = getIntAttribute(attribs, "Value");
        }
        else if(tag.equalsIgnoreCase("IsWarped")) {
            this.warped = getBooleanAttribute(attribs, "Value");
        }
        else if(tag.equalsIgnoreCase("WarpMode")) {
            this.warpMode = getIntAttribute(attribs, "Value");
        }
        else if(tag.equalsIgnoreCase("TransientResolution")) {
            this.transientResolution = getIntAttribute(attribs, "Value");
        }
        else if(tag.equalsIgnoreCase("TransientLoopMode")) {
            this.transientLoopMode = getIntAttribute(attribs, "Value");
        }
        else if(tag.equalsIgnoreCase("TransientEnvelope")) {
            this.transientEnvelope = getDoubleAttribute(attribs, "Value");
        }
        else if(tag.equalsIgnoreCase("ComplexProFormants")) {
            this.complexProFormants = getDoubleAttribute(attribs, "Value");
        }
        else if(tag.equalsIgnoreCase("ComplexProEnvelope")) {
            this.complexProEnvelope = getDoubleAttribute(attribs, "Value");
        }
    }
    
    @Override
    public void handleElementEnd(String tag) {
        super.handleElementEnd(tag);
    }

    @Override
    public void finish() throws IOException {
        super.finish();
        SampleReference sample = sampleRef.getSampleReference();
        if(sample != null) {

            WarpMarkers warpMarkers2 = getFactory().createWarpEvents();
            // Index 0 holds seconds and index 1 holds beats for both arrays; after the loop
            // deltaBeatTime holds the last segment's differences.
            double[] lastBeatTime = new double[2];
            double[] deltaBeatTime = new double[2];

            for (WarpMarker warpMarker : (List<WarpMarker>) warpMarkers) {
                double bt = warpMarker.beatTime;
                double st = warpMarker.secTime;

                // On the first marker the previous point is the origin (0, 0), so a single marker
                // gives a segment measured from zero.
                deltaBeatTime[0] = st - lastBeatTime[0];
                deltaBeatTime[1] = bt - lastBeatTime[1];

                lastBeatTime[0] = st;
                lastBeatTime[1] = bt;

                // Events take beat time first and seconds second.
                warpMarkers2.addWarpEvent(bt, st);
            }
            // handle last warp marker
            WarpMarker lastMarker = warpMarkers.isEmpty() ? new WarpMarker(this, 0, 0)
                    : (WarpMarker) warpMarkers.get(warpMarkers.size() - 1);
            // With markers (0s, 0b) and (2s, 4b) and a 3 s sample, deltaEnd is 1 and finalTime is
            // 4 + 1 * 4 / 2 = 6 beats. The event (6, 3) is then added.
            double finalTime;
            // A zero seconds delta would divide by zero, which covers the case of no markers,
            // where both deltas stay 0 and finalTime falls back to 0.
            if (sampleRef.hasDuration() && deltaBeatTime[0] != 0) {
                double sampleEnd = sampleRef.getDuration();
                double deltaEnd = sampleEnd - lastMarker.secTime;
                finalTime = lastMarker.beatTime + deltaEnd * deltaBeatTime[1] / deltaBeatTime[0];
                // If the sample ends at or before the last marker, no event is added, but
                // finalTime is still extrapolated and may be lower than the last marker's beat.
                if (deltaEnd > 0) warpMarkers2.addWarpEvent(finalTime, sampleEnd);
            } else {
                finalTime = lastMarker.beatTime;
            }
            // The beat position computed for the sample's end is passed with a start of 0.
            audioNote = getFactory().createAudioNote(0, finalTime, sample);
            audioNote.setWarpEvents(warpMarkers2);
            if(sampleRef.getOnsets() != null) {
                audioNote.analyzeOnsets(sampleRef.getOnsets());
            }
            
            double noteCorrection = getPitch();
            // A pitch of 0 or a volume of exactly 1 leaves the note's default transpose or gain
            // untouched.
            if(noteCorrection != 0) {
                audioNote.getTranspose().setValue(noteCorrection, Unit.SEMITONES);
            } 
            if(sampleVolume != 1) {
                audioNote.getGain().setValue(sampleVolume, Unit.NONE);
            }
            
            applyWarpSettings(audioNote);
            
            // This assumes the clip given to the constructor is an audio clip whose content holds
            // an AudioNoteTimeline.
            AudioNoteTimeline audioNoteTimeline = (AudioNoteTimeline) ((AudioClipContent) ((com.drarovan.extension.api.project.timeline.AudioClip) getClip()).getContent()).getNoteTimeline();
            // The lambda runs in the ADD_NOTES stage and reads the audioNote field at that time,
            // not at this point.
            runInStage(() -> audioNoteTimeline.addEvent(audioNote), ImportStage.ADD_NOTES);
            
            // With crossfade state 1 and a crossfade length of 0.01, the fade-in becomes -0.01;
            // otherwise the parsed fade-in length is used.
            double fadeInTime = crossfadeInState == 1 ? - sequencer.getCrossfadeLength() : fadeInLength;
            // Only the fade-in is deferred to SET_CLIP_FADES; the fade-out on the next line is
            // applied immediately.
            runInStage(() -> ((com.drarovan.extension.api.project.timeline.AudioClip) getClip()).setFadeInTime(fadeInTime), ImportStage.SET_CLIP_FADES);
            ((com.drarovan.extension.api.project.timeline.AudioClip) getClip()).setFadeOutTime(fadeOutLength);

            // Every audio clip that finishes with a sample calls this, so the sequencer receives
            // each clip's fade-out in finish order.
            sequencer.setFadeOutLength(fadeOutLength);
        }
    }
    
    /**
     * Unwarped clips become RAW. Warp codes 0 to 4 and 6 map to modes, while 5 or any other code
     * leaves the note's warp mode unchanged.
     */
    private void applyWarpSettings(AudioNote audioNote) {
        if(!this.warped) {
            audioNote.setWarpMode(WarpMode.RAW);
        } else {
            if (this.warpMode == 0) {
                audioNote.setWarpMode(WarpMode.SLICE);
            } else if (this.warpMode == 1) {
                audioNote.setWarpMode(WarpMode.STRETCH);
            } else if (this.warpMode == 2) {
                audioNote.setWarpMode(WarpMode.CYCLIC);
            } else if (this.warpMode == 3) {
                audioNote.setWarpMode(WarpMode.REPITCH);
            } else if (this.warpMode == 4) {
                audioNote.setWarpMode(WarpMode.ELASTIQUE);
            } else if (this.warpMode == 6) {
                audioNote.setWarpMode(WarpMode.ELASTIQUE_PRO);
            }
        }

        // Formants are preserved from 50 upward, and the envelope value is truncated toward zero
        // to an int.
        audioNote.setPreserveFormants(complexProFormants >= 50);
        audioNote.setFormantEnvelopeResolution((int)complexProEnvelope);
        
        // Codes 0, 1 and 3 map to EIGHT, 4 and 5 to SIXTEENTH, and 6 to ONSETS; code 2 or any
        // other leaves the rate unchanged.
        if(transientResolution == 6) {
            audioNote.setTransientRate(TransientRate.ONSETS);
        }
        else if(transientResolution == 0) {
            audioNote.setTransientRate(TransientRate.EIGHT);
        }
        else if(transientResolution == 1) {
            audioNote.setTransientRate(TransientRate.EIGHT);
        }
        else if(transientResolution == 3) {
            audioNote.setTransientRate(TransientRate.EIGHT);
        }
        else if(transientResolution == 4) {
            audioNote.setTransientRate(TransientRate.SIXTEENTH);
        }
        else if(transientResolution == 5) {
            audioNote.setTransientRate(TransientRate.SIXTEENTH);
        }
        
        // Only loop modes 0 to 2 are mapped; other values keep the note's existing tail mode.
        if(transientLoopMode == 2) {
            audioNote.setWarpTailMode(WarpTailMode.PINGPONG);
        }
        else if(transientLoopMode == 1) {
            audioNote.setWarpTailMode(WarpTailMode.GRAIN);
        }
        else if(transientLoopMode == 0) {
            audioNote.setWarpTailMode(WarpTailMode.NONE);
        }
    }


    /**
     * Fine pitch is in hundredths of a semitone, so coarse 2 and fine 50 give 2.5 semitones.
     */
    public double getPitch() {
        return pitchCoarse + pitchFine * 1e-2;
    }

    public double getVolume() {
        return sampleVolume;
    }

    /**
     * Returns null until finish has built a note, and stays null if the sample reference was null.
     */
    public AudioNote getAudioNote() {
        return audioNote;
    }
     
    /**
     * Holds WarpMarker objects in parse order; finish casts the entries back when iterating.
     */
    private List warpMarkers = new ArrayList();
    private double pitchCoarse;
    private double pitchFine;
    private double sampleVolume;
    private double fadeInLength;
    private double fadeOutLength;

    private boolean warped;
    private int warpMode;
    private int transientResolution;
    private int transientLoopMode;
    private double transientEnvelope;
    private double complexProFormants;
    private double complexProEnvelope;
    private List modulations = new ArrayList();
    private SampleRef sampleRef;
    private final MainSequencer sequencer;
    private AudioNote audioNote;
    private boolean fade;
    private int crossfadeInState;
}
