/*
 * Bounds checks for MIDI key and channel numbers, with each count serving as the exclusive upper
 * limit.
 */
package com.drarovan.base.sound;

/**
 * The range of MIDI note keys (0-127) and channels (0-15).
 */
public final class NoteRange {
    public static final int KEY_COUNT = 128;
    public static final int CHANNEL_COUNT = 16;

    private NoteRange() {
    }

    public static boolean isValidKey(int key) {
        // For example, 0 and 127 pass, while -1 and 128 fail.
        return key >= 0 && key < KEY_COUNT;
    }

    public static boolean isValidChannel(int channel) {
        return channel >= 0 && channel < CHANNEL_COUNT;
    }
}
