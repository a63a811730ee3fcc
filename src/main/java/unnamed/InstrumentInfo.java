package unnamed;

/**
 * The "inst" chunk of a WAV file: root note, tuning, gain and the key and velocity range it plays in.
 */
public class InstrumentInfo {
    private final byte rootNote;
    private final byte fineTune;
    private final byte gain;
    private final byte lowNote;
    private final byte highNote;
    private final byte lowVelocity;
    private final byte highVelocity;

    public InstrumentInfo(byte rootNote, byte fineTune, byte gain, byte lowNote, byte highNote, byte lowVelocity, byte highVelocity) {
        this.rootNote = rootNote;
        this.fineTune = fineTune;
        this.gain = gain;
        this.lowNote = lowNote;
        this.highNote = highNote;
        this.lowVelocity = lowVelocity;
        this.highVelocity = highVelocity;
    }

    public int getRootNote() {
        return rootNote;
    }

    /** Fine tuning in cents, -50..50. */
    public int getFineTune() {
        return fineTune;
    }

    /** Gain in decibels. */
    public float getGain() {
        return gain;
    }

    public byte getLowNote() {
        return lowNote;
    }

    public byte getHighNote() {
        return highNote;
    }

    public byte getLowVelocity() {
        return lowVelocity;
    }

    public byte getHighVelocity() {
        return highVelocity;
    }
}
