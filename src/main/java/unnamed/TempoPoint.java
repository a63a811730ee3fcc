package unnamed;

/** A point of a tempo lane: the tempo in BPM at a time in beats. */
public class TempoPoint extends RealPointSource {
    protected TempoPoint(double time, double bpm) {
        super(time, bpm);
    }

    public static TempoPoint create(double time, double bpm) {
        return new TempoPoint(time, bpm);
    }
}
