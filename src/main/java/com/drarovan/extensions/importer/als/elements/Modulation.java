/*
 * Hands an envelope read inside a clip to its target, which applies it to that clip's project
 * clip.
 */
package com.drarovan.extensions.importer.als.elements;

import unnamed.AlsImporter;
import unnamed.EnvelopeTarget;

/** An envelope inside a clip: it automates its target only while the clip plays. */
public class Modulation extends AutomationEnvelope {

    public Modulation(AlsImporter importer, MainSequencer sequencer, Clip clip) {
        super(importer);
        this.sequencer = sequencer;
        this.clip = clip;
    }

    @Override
    public void applyToTarget() {
        EnvelopeTarget val = getImporter().findEnvelopeTarget(targetId);
        // An id that no parameter registered leaves the envelope unapplied.
        if (val != null)
            val.applyClipEnvelope(clip.getClip(), this);
    }

    public MainSequencer getSequencer() {
        return sequencer;
    }

    private final MainSequencer sequencer;
    private final Clip clip;
}
