package unnamed;

/** The tempo of a transport in BPM. */
public class TempoAtom extends RealAtom {
    public TempoAtom(String id, ValueRangeSource range) {
        super(id, range);
    }
}
