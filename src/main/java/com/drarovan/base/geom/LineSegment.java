/*
 * An immutable segment between two points, with a static clip that cuts a segment down to the part
 * inside a DoubleRectangle.
 */
package com.drarovan.base.geom;

/** A straight line from one point to another. */
public final class LineSegment
{
    public LineSegment(final double x1, final double y1, final double x2, final double y2)
    {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    /**
     * Clips the segment to a rectangle (Liang-Barsky).
     *
     * @return The part of the segment inside the rectangle, or <code>null</code> when none is.
     */
    public static LineSegment clip(final LineSegment line, final DoubleRectangle rect)
    {
        // The segment is treated as P(t) = (x1, y1) + t * (dx, dy) for t from 0 to 1, and the clip
        // narrows that range.
        final double dx = line.x2 - line.x1;
        final double dy = line.y2 - line.y1;
        // Each pair p[i], q[i] stands for one edge, in the order left, right, top, bottom; a point
        // lies on the inner side of that edge when t * p[i] <= q[i].
        final double[] p = {-dx, dx, -dy, dy};
        final double[] q = {line.x1 - rect.x, rect.x + rect.width - line.x1, line.y1 - rect.y, rect.y + rect.height - line.y1};
        double t0 = 0;
        double t1 = 1;
        for (int i = 0; i < 4; i++)
        {
            // A zero p means the segment runs parallel to that edge. It is then wholly outside
            // when q is negative; otherwise that edge does not limit t.
            if (p[i] == 0)
            {
                if (q[i] < 0)
                {
                    return null;
                }
                continue;
            }
            final double t = q[i] / p[i];
            // A negative p means the line enters across this edge, which raises the start t0; a
            // positive p means it leaves, which lowers the end t1.
            if (p[i] < 0)
            {
                t0 = Math.max(t0, t);
            }
            else
            {
                t1 = Math.min(t1, t);
            }
            if (t0 > t1)
            {
                return null;
            }
        }
        // Example: from (-5, 5) to (15, 5) in a 10 by 10 rectangle at (0, 0), the left edge gives
        // t0 = 0.25 and the right gives t1 = 0.75, so the result runs from (0, 5) to (10, 5).
        return new LineSegment(line.x1 + t0 * dx, line.y1 + t0 * dy, line.x1 + t1 * dx, line.y1 + t1 * dy);
    }

    public double getX1()
    {
        return x1;
    }

    public double getY1()
    {
        return y1;
    }

    public double getX2()
    {
        return x2;
    }

    public double getY2()
    {
        return y2;
    }

    public final double x1;
    public final double y1;
    public final double x2;
    public final double y2;
}
