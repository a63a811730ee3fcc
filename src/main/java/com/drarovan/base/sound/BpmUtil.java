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
}
