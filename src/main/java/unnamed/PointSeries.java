package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The points of an automation lane, in time order, as a lane edits them. */
public class PointSeries {
    private final AutomationCurve mCurve;

    public PointSeries(AutomationCurve curve) {
        mCurve = curve;
    }

    public int size() {
        return mCurve.points().size();
    }

    public List<SourcePoint> getAll() {
        return new ArrayList<>(mCurve.points());
    }

    /** Adds a point after the points at the same or an earlier time. */
    public void add(SourcePoint point) {
        mCurve.addPoint(point);
    }

    public void insert(SourcePoint point, int index) {
        mCurve.points().add(index, point);
    }

    public AutomationPoint getLastPoint() {
        final List<SourcePoint> points = mCurve.points();
        return points.isEmpty() ? null : points.get(points.size() - 1);
    }

    public void clear() {
        mCurve.clear();
    }

    /**
     * Puts the points between the times in time order and drops those that repeat the point before them
     * (same time and same value).
     */
    public void normalize(List<SourcePoint> points, double from, double to) {
        final List<SourcePoint> sorted = new ArrayList<>(points);
        sorted.sort((a, b) -> Double.compare(a.time(), b.time()));
        final List<SourcePoint> all = mCurve.points();
        all.removeAll(points);
        SourcePoint previous = null;
        for (final SourcePoint point : sorted) {
            final boolean inRange = point.time() >= from && point.time() <= to;
            if (inRange && previous != null && previous.time() == point.time() && sameValue(previous, point)) {
                continue;
            }
            all.add(point);
            previous = point;
        }
        all.sort((a, b) -> Double.compare(a.time(), b.time()));
    }

    /** Drops the real points between the times that lie on the line between their neighbours. */
    public void simplify(double from, double to) {
        final List<SourcePoint> all = mCurve.points();
        int i = 1;
        while (i < all.size() - 1) {
            final SourcePoint a = all.get(i - 1);
            final SourcePoint b = all.get(i);
            final SourcePoint c = all.get(i + 1);
            if (b.time() >= from && b.time() <= to && a instanceof RealPointSource && b instanceof RealPointSource
                && c instanceof RealPointSource && c.time() > a.time()) {
                final double va = ((RealPointSource) a).value();
                final double vc = ((RealPointSource) c).value();
                final double line = va + (vc - va) * (b.time() - a.time()) / (c.time() - a.time());
                if (Math.abs(line - ((RealPointSource) b).value()) < 1e-6) {
                    all.remove(i);
                    continue;
                }
            }
            i++;
        }
    }

    private static boolean sameValue(SourcePoint a, SourcePoint b) {
        if (a instanceof RealPointSource && b instanceof RealPointSource) {
            return ((RealPointSource) a).value() == ((RealPointSource) b).value();
        }
        return a.getClass() == b.getClass() && !(a instanceof RealPointSource);
    }
}
