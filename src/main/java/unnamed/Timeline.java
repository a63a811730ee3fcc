package unnamed;

/** The arrangement of a group of tracks: where its content starts and ends, in beats, and its transport. */
public class Timeline {
    private final TimelineTransport transport = new TimelineTransport();
    private double start;
    private double end;

    public double getStart() {
        return start;
    }

    public double getEnd() {
        return end;
    }

    /** The content now reaches from start to end. */
    public void setRange(double start, double end) {
        assert Assert.check(start <= end);
        this.start = start;
        this.end = end;
    }

    public TimelineTransport getTransport() {
        return transport;
    }
}
