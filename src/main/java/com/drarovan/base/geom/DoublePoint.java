/*
 * An immutable point of double coordinates. translate returns a moved copy, distanceTo gives the
 * straight-line distance to another point, and equality and hashing use both coordinates.
 */
package com.drarovan.base.geom;

/** A point with double coordinates. */
public final class DoublePoint
{
    public DoublePoint(final double x, final double y)
    {
        this.x = x;
        this.y = y;
    }

    public double getX()
    {
        return x;
    }

    public double getY()
    {
        return y;
    }

    public DoublePoint translate(final double dx, final double dy)
    {
        return new DoublePoint(x + dx, y + dy);
    }

    public double distanceTo(final DoublePoint other)
    {
        // Math.hypot takes the length of the difference vector without squaring it directly, so
        // large coordinates do not overflow; from (0, 0) to (3, 4) it yields 5.
        return Math.hypot(other.x - x, other.y - y);
    }

    @Override
    public boolean equals(final Object o)
    {
        return o instanceof DoublePoint && ((DoublePoint) o).x == x && ((DoublePoint) o).y == y;
    }

    @Override
    public int hashCode()
    {
        return Double.hashCode(x) * 31 + Double.hashCode(y);
    }

    @Override
    public String toString()
    {
        return "(" + x + ", " + y + ")";
    }

    public final double x;
    public final double y;
}
