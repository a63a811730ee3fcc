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
        if (point instanceof RealPointSource && ((RealPointSource) point).getRange() == null
            && mKind instanceof ValueRangeSource) {
            ((RealPointSource) point).setRange((ValueRangeSource) mKind);
        }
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
            ? realPoint(time, value)
            : new BoolPointSource(time, value > 0.5);
        if (insertIndex < 0) {
            addPoint(point);
        } else {
            mPoints.add(insertIndex, point);
        }
    }

    /** A real point in the curve's value range. */
    private RealPointSource realPoint(double time, double value) {
        final RealPointSource point = RealPointSource.create(time, value);
        point.setRange((ValueRangeSource) mKind);
        return point;
    }

    public void clear() {
        mPoints.clear();
    }

    private Object mOwner;
    private double mMinimum;
    private double mMaximum = Double.MAX_VALUE;
    private final List<PointEdit> mApplied = new ArrayList<>();

    /** The object the curve belongs to (a clip, a lane), or null. */
    public Object getOwner() {
        return mOwner;
    }

    public void setOwner(Object owner) {
        mOwner = owner;
    }

    /** The earliest time a point may have. */
    public double getMinimum() {
        return mMinimum;
    }

    /** The latest time a point may have. */
    public double getMaximum() {
        return mMaximum;
    }

    public void setRange(double minimum, double maximum) {
        mMinimum = minimum;
        mMaximum = maximum;
    }

    /** Lengths of points are given in the curve's time unit. */
    public double getLengthScale() {
        return 1.0;
    }

    public int getPointCount() {
        return mPoints.size();
    }

    public SourcePoint getPoint(int index) {
        return (SourcePoint) mPoints.get(index);
    }

    /** The index a point at the time would be added at: after the points at the same or an earlier time. */
    public int indexOf(double time) {
        int index = 0;
        while (index < mPoints.size() && ((SourcePoint) mPoints.get(index)).time() <= time) {
            index++;
        }
        return index;
    }

    /** A point of the curve's kind at the time, lasting the length; it is not added yet. */
    public SourcePoint createPoint(double time, double length, double value, PointStyle style) {
        final SourcePoint point = mKind instanceof ValueRangeSource
            ? realPoint(time, value)
            : new BoolPointSource(time, value > 0.5);
        point.setLength(length, getLengthScale());
        return point;
    }

    /** An empty edit of the points between the times. */
    public PointEdit createEdit(double from, double to) {
        return new PointEdit(from, to);
    }

    /**
     * Shows the edit's points over the curve's own points (which keep their indices) until {@link #revert()} takes
     * the edit applied last back.
     */
    public void apply(PointEdit edit) {
        mApplied.add(edit);
    }

    public void revert() {
        if (!mApplied.isEmpty()) {
            mApplied.remove(mApplied.size() - 1);
        }
    }

    /** The points of the edits applied and not taken back, shown over the curve's points. */
    public List<SourcePoint> getPreviewPoints() {
        final List<SourcePoint> points = new ArrayList<>();
        for (final PointEdit edit : mApplied) {
            points.addAll(edit.getAddedPoints());
        }
        return points;
    }
}
