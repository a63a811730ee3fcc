package com.drarovan.extension.api.project.parameter;

/** The unit a value is given in. */
public enum Unit {
    /** The parameter's own unit. */
    NONE,
    /** A gain factor, 1 for unity. */
    LINEAR,
    DECIBEL,
    SEMITONES,
    BPM
}
