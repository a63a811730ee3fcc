package unnamed;

import com.drarovan.ramona.core.DeviceContext;

/** A point of an automation curve, an object of the model. */
public abstract class SourcePoint extends DeviceContext implements AutomationPoint, Cloneable {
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

    private int mIndex = -1;
    private double mLength;

    /** The place of the point in its curve as an edit put it there, -1 when none did. */
    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    /** The time of the point, as the editors call it. */
    public double getPosition() {
        return mTime;
    }

    public void setPosition(double position) {
        mTime = position;
    }

    /** The length of a point that lasts (a note): 0 for a point that does not. */
    public double getLength() {
        return mLength;
    }

    /** Sets the length, given in a unit that is {@code scale} times the curve's time unit. */
    public void setLength(double length, double scale) {
        mLength = length * scale;
    }

    /** A point of the same kind, time and value. */
    public SourcePoint copy() {
        return (SourcePoint) duplicateObject();
    }
}
