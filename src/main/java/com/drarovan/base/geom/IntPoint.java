/*
 * An immutable point of integer coordinates, with equality and a hash taken from both coordinates.
 */
package com.drarovan.base.geom;

/** A point with integer coordinates. */
public final class IntPoint
{
    public IntPoint(final int x, final int y)
    {
        this.x = x;
        this.y = y;
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    @Override
    public boolean equals(final Object o)
    {
        return o instanceof IntPoint && ((IntPoint) o).x == x && ((IntPoint) o).y == y;
    }

    @Override
    public int hashCode()
    {
        // The coordinates are mixed as x * 31 + y, and int overflow simply wraps; (1, 2) hashes to
        // 33.
        return x * 31 + y;
    }

    @Override
    public String toString()
    {
        return "(" + x + ", " + y + ")";
    }

    public final int x;
    public final int y;
}
