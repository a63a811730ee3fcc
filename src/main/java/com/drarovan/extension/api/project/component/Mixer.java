package com.drarovan.extension.api.project.component;

import com.drarovan.extension.api.project.parameter.BooleanParameter;
import com.drarovan.extension.api.project.parameter.RealParameter;

/** Volume, pan and mute of a chain. */
public interface Mixer {
    RealParameter getVolume();

    RealParameter getPan();

    BooleanParameter getMute();
}
