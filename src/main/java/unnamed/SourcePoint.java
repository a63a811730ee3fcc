package unnamed;

/** A point of an automation curve. */
public abstract class SourcePoint implements AutomationPoint, Cloneable {
    private double mTime;

    protected SourcePoint(double time) {
        mTime = time;
    }

    public double time() {
        return mTime;
    }

    @Override
    public double getTime() {
        return mTime;
    }

    public void setTime(double time) {
        mTime = time;
    }

    /** A point of the same kind, time and value. */
    public SourcePoint copy() {
        try {
            return (SourcePoint) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
