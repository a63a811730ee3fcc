package unnamed;

/**
 * The "smpl" chunk of a WAV file: its MIDI root note and pitch fraction, and its first loop (in sample frames).
 */
public class SampleLoopInfo {
    private final int rootNote;
    private final long pitchFraction;
    private final boolean loop;
    private final long loopStart;
    private final long loopEnd;

    public SampleLoopInfo(int rootNote, long pitchFraction, boolean loop, long loopStart, long loopEnd) {
        this.rootNote = rootNote;
        this.pitchFraction = pitchFraction;
        this.loop = loop;
        this.loopStart = loopStart;
        this.loopEnd = loopEnd;
    }

    public int getRootNote() {
        return rootNote;
    }

    /** Fraction of a semitone above the root note, as an unsigned 32-bit fraction. */
    public long getPitchFraction() {
        return pitchFraction;
    }

    public boolean hasLoop() {
        return loop;
    }

    /** First frame of the loop. */
    public long getLoopStart() {
        return loopStart;
    }

    /** Last frame of the loop (inclusive). */
    public long getLoopEnd() {
        return loopEnd;
    }
}
