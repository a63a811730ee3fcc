package unnamed;

/** Units of parameter values, used both for how a value is held (its kind) and how it is shown. */
public enum ParameterUnit {
    /**
     * Order matters to ordinal() and values(); add new units at the end.
     */
    NONE, DECIBEL, PITCH, PITCH_RELATIVE, SEMITONES, SECONDS, BEAT_TIME, HERTZ, BPM, PERCENT, PERCENTAGE_OF_RANGE
}
