package com.drarovan.base.sound;

/**
 * Tempo conversions.
 */
public final class BpmUtil {
    private BpmUtil() {
    }

    /** The tempo in beats per minute of one beat per period of the frequency (Hz). */
    public static double fromFrequency(double frequency) {
        return frequency * 60.0;
    }

    /** The frequency (Hz) of one beat at a tempo in beats per minute. */
    public static double toFrequency(double bpm) {
        return bpm / 60.0;
    }
}
