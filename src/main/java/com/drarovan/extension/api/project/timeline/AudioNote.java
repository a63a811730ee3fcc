package com.drarovan.extension.api.project.timeline;

import com.drarovan.extension.api.project.parameter.RealParameter;

/** A piece of an audio file in an audio clip. */
public interface AudioNote {
    void setWarpEvents(WarpMarkers markers);

    /** Uses the given onsets (seconds in the file) instead of detecting them. */
    void analyzeOnsets(double[] onsets);

    RealParameter getTranspose();

    RealParameter getGain();

    void setWarpMode(WarpMode mode);

    void setPreserveFormants(boolean preserve);

    void setFormantEnvelopeResolution(int resolution);

    void setTransientRate(TransientRate rate);

    void setWarpTailMode(WarpTailMode mode);
}
