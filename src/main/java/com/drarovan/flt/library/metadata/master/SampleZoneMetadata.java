/*
 * Holds the root key, tune, gain, key and velocity ranges and optional loop of one sample, all
 * fixed once built; instances come only from create, which passes every value straight to the
 * private constructor with no range or order checks.
 */
package com.drarovan.flt.library.metadata.master;

import java.io.Serializable;

/** How a sample maps to keys and velocities, and its loop (in seconds), as its WAV chunks tell. */
public class SampleZoneMetadata implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int rootKey;
    private final float tune;
    private final float gain;
    /**
     * Key and velocity bounds are stored as Java bytes, so each holds -128 to 127; the getters
     * widen them to int with the sign kept, e.g. a stored (byte)-1 reads back as -1.
     */
    private final byte keyLow;
    private final byte keyHigh;
    private final byte velocityLow;
    private final byte velocityHigh;
    /**
     * When false, loopStart and loopEnd are still stored and returned by their getters, but
     * toString leaves them out.
     */
    private final boolean loop;
    private final double loopStart;
    private final double loopEnd;

    private SampleZoneMetadata(int rootKey, float tune, float gain, byte keyLow, byte keyHigh, byte velocityLow,
            byte velocityHigh, boolean loop, double loopStart, double loopEnd) {
        this.rootKey = rootKey;
        this.tune = tune;
        this.gain = gain;
        this.keyLow = keyLow;
        this.keyHigh = keyHigh;
        this.velocityLow = velocityLow;
        this.velocityHigh = velocityHigh;
        this.loop = loop;
        this.loopStart = loopStart;
        this.loopEnd = loopEnd;
    }

    public static SampleZoneMetadata create(int rootKey, float tune, float gain, byte keyLow, byte keyHigh,
            byte velocityLow, byte velocityHigh, boolean loop, double loopStart, double loopEnd) {
        return new SampleZoneMetadata(rootKey, tune, gain, keyLow, keyHigh, velocityLow, velocityHigh, loop,
                loopStart, loopEnd);
    }

    public int getRootKey() {
        return rootKey;
    }

    public float getTune() {
        return tune;
    }

    public float getGain() {
        return gain;
    }

    public int getKeyLow() {
        return keyLow;
    }

    public int getKeyHigh() {
        return keyHigh;
    }

    public int getVelocityLow() {
        return velocityLow;
    }

    public int getVelocityHigh() {
        return velocityHigh;
    }

    public boolean hasLoop() {
        return loop;
    }

    public double getLoopStart() {
        return loopStart;
    }

    public double getLoopEnd() {
        return loopEnd;
    }

    @Override
    public String toString() {
        // Shows only the root, key range and, when looping, the loop bounds, e.g. "root 60, keys
        // 48-72, loop 0.5-1.25"; tune, gain and velocities never appear.
        return "root " + rootKey + ", keys " + keyLow + "-" + keyHigh + (loop ? ", loop " + loopStart + "-" + loopEnd
                : "");
    }
}
