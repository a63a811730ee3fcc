package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Points over time, kept in time order, whose values are of one kind. */
public class AutomationCurve {
    private final InterpolationKind mKind;
    private final List mPoints = new ArrayList<SourcePoint>();

    public AutomationCurve(InterpolationKind kind) {
        mKind = kind;
    }

    public InterpolationKind interpolation() {
        return mKind;
    }

    public InterpolationKind valueKind() {
        return mKind;
    }

    public List<SourcePoint> points() {
        return mPoints;
    }

    /** Adds a point after the points at the same or an earlier time. */
    public void addPoint(SourcePoint point) {
        int index = mPoints.size();
        while (index > 0 && ((SourcePoint) mPoints.get(index - 1)).time() > point.time()) {
            index--;
        }
        mPoints.add(index, point);
    }

    /**
     * Adds a point of the curve's kind: a real value on curves of a value range, an on/off value
     * (value above one half) on others. {@code insertIndex} -1 places it by its time.
     */
    public void addPoint(double time, double value, int shape, int insertIndex, EditSource source) {
        final SourcePoint point = mKind instanceof ValueRangeSource
            ? RealPointSource.create(time, value)
            : new BoolPointSource(time, value > 0.5);
        if (insertIndex < 0) {
            addPoint(point);
        } else {
            mPoints.add(insertIndex, point);
        }
    }

    public void clear() {
        mPoints.clear();
    }
}
