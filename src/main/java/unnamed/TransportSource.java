package unnamed;

/** Tempo (BPM) and time signature of a project. */
public class TransportSource {
    private final RealAtom mTempo = new TempoAtom("TEMPO",
        ValueRangeSource.create(20.0, 666.0, 120.0, ParameterUnit.NONE, ParameterUnit.BPM));
    private final TimeSignatureAtom mTimeSignature = new TimeSignatureAtom("TIME_SIGNATURE");

    public RealAtom tempo() {
        return mTempo;
    }

    public RealAtom tempoAtom() {
        return mTempo;
    }

    public TimeSignatureAtom timeSignature() {
        return mTimeSignature;
    }

    public TimeSignatureAtom timeSignatureAtom() {
        return mTimeSignature;
    }

    public TempoAtom getTempoAtom() {
        return (TempoAtom) mTempo;
    }

    public double getTempo() {
        return mTempo.value();
    }

    public TimeSignatureAtom getSignatureAtom() {
        return mTimeSignature;
    }

    /** A placeholder for content that is not there, keeping its place. */
    public static Placeholder createPlaceholder() {
        return new Placeholder();
    }
}
