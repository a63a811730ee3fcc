package com.drarovan.extension.api.project;

import com.drarovan.extension.api.project.parameter.RealParameter;
import com.drarovan.extension.api.project.timeline.TimeSignature;

/** Tempo and time signature of a project. */
public interface Transport {
    RealParameter getTempo();

    void setTimeSignature(TimeSignature signature);

    /** A change of the time signature at the time (beats) on the arrangement. */
    void addTimeSignatureChange(double time, TimeSignature signature);
}
