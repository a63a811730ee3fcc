package unnamed;

/** The loop of a transport: the range, in beats, that is played over and over while looping is on. */
public class LoopRegion {
    private double start;
    private double end;

    public LoopRegion(double start, double end) {
        setRange(start, end);
    }

    public double getStart() {
        return start;
    }

    public double getEnd() {
        return end;
    }

    public void setRange(double start, double end) {
        assert Assert.check(start <= end);
        this.start = start;
        this.end = end;
    }
}
