/*
 * Mutable settings for one sample zone: name and sample file, key, velocity and loop key ranges,
 * crossfade widths, levels, tuning, envelopes, loop points, three modulation amounts, group, play
 * mode and flags. Almost every member is a plain getter or setter; clampRanges is the only method
 * that corrects values, and it runs only when called. Both constructors start from the same range
 * defaults, and field initializers supply the play mode, loop mode, key tracking and the
 * modulation array.
 */
package unnamed;

public class SampleZone {
    private String name;
    private FileEntry sample;
    private double gain;
    private double panning;
    private double ampEnvelope;
    /**
     * False by default and set by neither constructor, so every new zone starts disabled until
     * setEnabled(true).
     */
    private boolean enabled;
    private double volume;
    private double pan;
    /**
     * Null until setPitchEnvelope; no constructor sets it.
     */
    private Envelope pitchEnvelope;
    private double tuning;
    private double startTime;
    private double endTime;
    /**
     * Key and velocity bytes are signed in Java, so the usable 0 to 127 range is the non-negative
     * half; 127 is the largest value a byte holds.
     */
    private byte lowKey;
    /**
     * Neither constructor sets highKey, so it starts at 0 until set or raised by clampRanges.
     */
    private byte highKey;
    private byte highVelocity;
    private byte lowVelocity;
    private byte rootKey;
    private byte minKeyRange;
    /**
     * Key range defaults are 1 to 127 and loop keys 0 to 127 in both constructors, while
     * lowVelocity and minVelRange stay 0.
     */
    private byte maxKeyRange;
    private byte minVelRange;
    private byte maxVelRange;
    private byte loopStartKey;
    private byte loopEndKey;
    private byte crossfadeLow;
    private byte crossfadeHigh;

    /**
     * The three assertions check a non-empty name and a non-null sample only when assertions are
     * enabled; otherwise any value is stored.
     */
    public SampleZone(String name, FileEntry sample, byte lowKey) {
        assert Check.holds(name != null);
        assert Check.holds(!name.isEmpty());
        assert Check.holds(sample != null);
        this.name = name;
        this.sample = sample;
        this.lowKey = lowKey;
        highVelocity = 127;
        minKeyRange = 1;
        maxKeyRange = 127;
        loopStartKey = 0;
        loopEndKey = 127;
        // group is declared further down but is an ordinary field, so the constructor may assign
        // it; -1 is the same default the no-argument constructor uses.
        group = -1;
    }

    /**
     * Builds a zone with an empty name and no sample, without the checks of the other constructor,
     * and with the same range and group defaults.
     */
    public SampleZone() {
        name = "";
        sample = null;
        lowKey = 0;
        highVelocity = 127;
        minKeyRange = 1;
        maxKeyRange = 127;
        loopStartKey = 0;
        loopEndKey = 127;
        group = -1;
    }

    /**
     * Accepts null without checks, unlike the first constructor's assertion.
     */
    public void setSample(FileEntry sample) {
        this.sample = sample;
    }

    public String getName() {
        return name;
    }

    public FileEntry getSample() {
        return sample;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(final double volume) {
        this.volume = volume;
    }

    public double getPan() {
        return pan;
    }

    public void setPan(final double pan) {
        this.pan = pan;
    }

    public Envelope getPitchEnvelope() {
        return pitchEnvelope;
    }

    public void setPitchEnvelope(final Envelope pitchEnvelope) {
        this.pitchEnvelope = pitchEnvelope;
    }

    public double getTuning() {
        return tuning;
    }

    public void setTuning(final double tuning) {
        this.tuning = tuning;
    }

    public double getStartTime() {
        return startTime;
    }

    public void setStartTime(final double startTime) {
        this.startTime = startTime;
    }

    public double getEndTime() {
        return endTime;
    }

    public void setEndTime(final double endTime) {
        this.endTime = endTime;
    }

    public byte getLowKey() {
        return lowKey;
    }

    public void setLowKey(final byte lowKey) {
        this.lowKey = lowKey;
    }

    public byte getHighKey() {
        return highKey;
    }

    public void setHighKey(final byte highKey) {
        this.highKey = highKey;
    }

    public byte getHighVelocity() {
        return highVelocity;
    }

    public void setHighVelocity(final byte highVelocity) {
        this.highVelocity = highVelocity;
    }

    public byte getLowVelocity() {
        return lowVelocity;
    }

    public void setLowVelocity(final byte lowVelocity) {
        this.lowVelocity = lowVelocity;
    }

    public byte getRootKey() {
        return rootKey;
    }

    public void setRootKey(final byte rootKey) {
        this.rootKey = rootKey;
    }

    public byte getMinKeyRange() {
        return minKeyRange;
    }

    public void setMinKeyRange(final byte minKeyRange) {
        this.minKeyRange = minKeyRange;
    }

    public byte getMaxKeyRange() {
        return maxKeyRange;
    }

    public void setMaxKeyRange(final byte maxKeyRange) {
        this.maxKeyRange = maxKeyRange;
    }

    public byte getMinVelRange() {
        return minVelRange;
    }

    public void setMinVelRange(final byte minVelRange) {
        this.minVelRange = minVelRange;
    }

    public byte getMaxVelRange() {
        return maxVelRange;
    }

    public void setMaxVelRange(final byte maxVelRange) {
        this.maxVelRange = maxVelRange;
    }

    public byte getLoopStartKey() {
        return loopStartKey;
    }

    public void setLoopStartKey(final byte loopStartKey) {
        this.loopStartKey = loopStartKey;
    }

    public byte getLoopEndKey() {
        return loopEndKey;
    }

    public void setLoopEndKey(final byte loopEndKey) {
        this.loopEndKey = loopEndKey;
    }

    public byte getCrossfadeLow() {
        return crossfadeLow;
    }

    public void setCrossfadeLow(final byte crossfadeLow) {
        this.crossfadeLow = crossfadeLow;
    }

    public byte getCrossfadeHigh() {
        return crossfadeHigh;
    }

    public void setCrossfadeHigh(final byte crossfadeHigh) {
        this.crossfadeHigh = crossfadeHigh;
    }

    public double getGain() {
        return gain;
    }

    public void setGain(final double gain) {
        this.gain = gain;
    }

    /**
     * modAmounts has length 3, so i must be 0, 1 or 2; any other index throws
     * ArrayIndexOutOfBoundsException, as does getModAmount.
     */
    public void setModAmount(final int i, final double d) {
        modAmounts[i] = d;
    }

    public double getModAmount(final int i) {
        return modAmounts[i];
    }

    public double getPanning() {
        return panning;
    }

    public void setPanning(final double panning) {
        this.panning = panning;
    }

    public double getAmpEnvelope() {
        return ampEnvelope;
    }

    public void setAmpEnvelope(final double ampEnvelope) {
        this.ampEnvelope = ampEnvelope;
    }

    public byte getGroup() {
        return group;
    }

    /**
     * Writes the same field as setGroupIndex.
     */
    public void setGroup(final byte group) {
        this.group = group;
    }

    /**
     * Created per instance by its initializer, which runs before either constructor body, with
     * every amount starting at 0.0.
     */
    private final double[] modAmounts = new double[3];

    public PlayMode getPlayMode() {
        return playMode;
    }

    public void setPlayMode(final PlayMode playMode) {
        this.playMode = playMode;
    }

    private PlayMode playMode;
    private byte group;
    private boolean muted;
    /**
     * Separate from name; starts null.
     */
    private String label;
    private int channel;
    private boolean reversed;

    {
        // The instance initializer runs before either constructor body, so every zone starts with
        // ALWAYS_PLAY.
        playMode = PlayMode.ALWAYS_PLAY;
    }

    public void setMuted(final boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setChannel(final int channel) {
        this.channel = channel;
    }

    public int getChannel() {
        return channel;
    }

    public void setReversed(final boolean reversed) {
        this.reversed = reversed;
    }

    public boolean isReversed() {
        return reversed;
    }

    /**
     * Limits the key, high velocity, key range and loop key bytes to 0..127 through
     * MathUtil.clamp, then raises the upper end of each ordered pair to its lower end when it
     * falls below. Example: lowKey 60 and highKey 40 give highKey 60; after the first constructor
     * with lowKey 60, the unset highKey of 0 also ends at 60.
     */
    public void clampRanges() {
        lowKey = (byte) MathUtil.clamp(lowKey, 0, 127);
        highKey = (byte) MathUtil.clamp(highKey, 0, 127);
        // Only the high velocity is limited; lowVelocity, the velocity range bytes and the
        // crossfade bytes are left unchanged, and no velocity pair is ordered.
        highVelocity = (byte) MathUtil.clamp(highVelocity, 0, 127);
        // Ordering follows clamping, so both values are already non-negative when compared.
        if(highKey < lowKey) {
            highKey = lowKey;
        }

        minKeyRange = (byte) MathUtil.clamp(minKeyRange, 0, 127);
        maxKeyRange = (byte) MathUtil.clamp(maxKeyRange, 0, 127);
        if(maxKeyRange < minKeyRange) {
            maxKeyRange = minKeyRange;
        }

        loopStartKey = (byte) MathUtil.clamp(loopStartKey, 0, 127);
        loopEndKey = (byte) MathUtil.clamp(loopEndKey, 0, 127);
        if(loopEndKey < loopStartKey) {
            loopEndKey = loopStartKey;
        }
    }

    /**
     * Loop mode starts as Envelope.OFF and key tracking as 1.0; the fields below them start at
     * Java defaults of 0 or false.
     */
    private Envelope loopMode = Envelope.OFF;
    private double pitchKeyTrack = 1.0;
    private int transpose;
    private boolean triggerOnRelease;
    /**
     * Integer loop points, independent of the loopStartKey and loopEndKey bytes; clampRanges does
     * not touch them.
     */
    private int loopStart;
    private int loopEnd;
    private double loopCrossfadeLength;
    private boolean loopCrossfadeEnabled;
    private byte crossfadeInHigh;
    private byte crossfadeOutLow;
    private byte crossfadeInHighVelocity;
    private byte crossfadeOutLowVelocity;

    /**
     * Unlike the first constructor, accepts any name, empty or null, without checks.
     */
    public void setName(final String name) {
        this.name = name;
    }

    public Envelope getLoopMode() {
        return loopMode;
    }

    public void setLoopMode(final Envelope loopMode) {
        this.loopMode = loopMode;
    }

    public double getPitchKeyTrack() {
        return pitchKeyTrack;
    }

    public void setPitchKeyTrack(final double pitchKeyTrack) {
        this.pitchKeyTrack = pitchKeyTrack;
    }

    /** The index of the zone's group in its instrument, -1 for none. */
    public void setGroupIndex(final byte group) {
        this.group = group;
    }

    public int getTranspose() {
        return transpose;
    }

    public void setTranspose(final int transpose) {
        this.transpose = transpose;
    }

    public boolean isTriggerOnRelease() {
        return triggerOnRelease;
    }

    public void setTriggerOnRelease(final boolean triggerOnRelease) {
        this.triggerOnRelease = triggerOnRelease;
    }

    public int getLoopStart() {
        return loopStart;
    }

    public void setLoopStart(final int loopStart) {
        this.loopStart = loopStart;
    }

    public int getLoopEnd() {
        return loopEnd;
    }

    public void setLoopEnd(final int loopEnd) {
        this.loopEnd = loopEnd;
    }

    public double getLoopCrossfadeLength() {
        return loopCrossfadeLength;
    }

    public void setLoopCrossfadeLength(final double loopCrossfadeLength) {
        this.loopCrossfadeLength = loopCrossfadeLength;
    }

    public boolean isLoopCrossfadeEnabled() {
        return loopCrossfadeEnabled;
    }

    public void setLoopCrossfadeEnabled(final boolean loopCrossfadeEnabled) {
        this.loopCrossfadeEnabled = loopCrossfadeEnabled;
    }

    /** Width in keys of the fade-in above the low key. */
    public byte getCrossfadeInHigh() {
        return crossfadeInHigh;
    }

    public void setCrossfadeInHigh(final byte crossfadeInHigh) {
        this.crossfadeInHigh = crossfadeInHigh;
    }

    /** Width in keys of the fade-out below the high key. */
    public byte getCrossfadeOutLow() {
        return crossfadeOutLow;
    }

    public void setCrossfadeOutLow(final byte crossfadeOutLow) {
        this.crossfadeOutLow = crossfadeOutLow;
    }

    public byte getCrossfadeInHighVelocity() {
        return crossfadeInHighVelocity;
    }

    public void setCrossfadeInHighVelocity(final byte crossfadeInHighVelocity) {
        this.crossfadeInHighVelocity = crossfadeInHighVelocity;
    }

    public byte getCrossfadeOutLowVelocity() {
        return crossfadeOutLowVelocity;
    }

    public void setCrossfadeOutLowVelocity(final byte crossfadeOutLowVelocity) {
        this.crossfadeOutLowVelocity = crossfadeOutLowVelocity;
    }
}
