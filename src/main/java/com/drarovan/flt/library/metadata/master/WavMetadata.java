/*
 * Describes a WAV file's format, fixed at creation, and exposes channels and length also through
 * AudioMetadata. The sample zone and wavetable are optional parts that stay null until their
 * setters are called after creation.
 */
package com.drarovan.flt.library.metadata.master;

import com.drarovan.base.io.FileHandle;

/** A WAV file: channels, rate, bits, bit rate and length, with its sample zone and wavetable when it has them. */
public class WavMetadata extends FileMetadata implements AudioMetadata {
    private static final long serialVersionUID = 1L;

    private final int channelCount;
    private final int sampleRate;
    private final int bitsPerSample;
    private final int bitRate;
    private final long frameCount;
    /**
     * Null until setZone is called; toString skips it while null.
     */
    private SampleZoneMetadata zone;
    private WavetableMetadata wavetable;

    private WavMetadata(FileHandle file, int channelCount, int sampleRate, int bitsPerSample, int bitRate,
            long frameCount) {
        super(file.getFile());
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.bitsPerSample = bitsPerSample;
        this.bitRate = bitRate;
        this.frameCount = frameCount;
    }

    public static WavMetadata create(FileHandle file, int channelCount, int sampleRate, int bitsPerSample,
            int bitRate, long frameCount) {
        return new WavMetadata(file, channelCount, sampleRate, bitsPerSample, bitRate, frameCount);
    }

    public int getChannelCount() {
        return channelCount;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getBitsPerSample() {
        return bitsPerSample;
    }

    public int getBitRate() {
        return bitRate;
    }

    public long getFrameCount() {
        return frameCount;
    }

    public double getDuration() {
        // Length in seconds is frames over rate, e.g. 88200 frames at 44100 Hz gives 2.0; a zero
        // rate gives 0 instead of infinity or NaN from the double division.
        return sampleRate == 0 ? 0 : (double)frameCount / sampleRate;
    }

    /**
     * Same value as getChannelCount, offered as the AudioMetadata view.
     */
    @Override
    public int getChannels() {
        return channelCount;
    }

    @Override
    public double getLengthInSeconds() {
        // Delegates so the zero-rate rule of getDuration holds here too.
        return getDuration();
    }

    public SampleZoneMetadata getZone() {
        return zone;
    }

    public void setZone(SampleZoneMetadata zone) {
        this.zone = zone;
    }

    public WavetableMetadata getWavetable() {
        return wavetable;
    }

    public void setWavetable(WavetableMetadata wavetable) {
        this.wavetable = wavetable;
    }

    @Override
    public String toString() {
        // Zone and wavetable texts are appended only when set, e.g. "2 ch, 44100 Hz, 24 bit, 1000
        // frames, root 60, keys 0-127".
        return channelCount + " ch, " + sampleRate + " Hz, " + bitsPerSample + " bit, " + frameCount + " frames"
                + (zone != null ? ", " + zone : "") + (wavetable != null ? ", wavetable " + wavetable : "");
    }
}
