package unnamed;

/** The transport of a timeline, as far as its loop. */
public class TimelineTransport {
    private final LoopRegion loop = new LoopRegion(0, 4);

    public LoopRegion getLoop() {
        return loop;
    }
}
