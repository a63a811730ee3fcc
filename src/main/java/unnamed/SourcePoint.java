package unnamed;

/** A point of an automation curve. */
public abstract class SourcePoint {
    private final double mTime;

    protected SourcePoint(double time) {
        mTime = time;
    }

    public double time() {
        return mTime;
    }
}
