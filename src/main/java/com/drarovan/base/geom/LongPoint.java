/*
 * An immutable point of long coordinates, with equality and a hash taken from both coordinates.
 */
package com.drarovan.base.geom;

/** A point with long coordinates. */
public final class LongPoint
{
    public LongPoint(final long x, final long y)
    {
        this.x = x;
        this.y = y;
    }

    public long getX()
    {
        return x;
    }

    public long getY()
    {
        return y;
    }

    @Override
    public boolean equals(final Object o)
    {
        return o instanceof LongPoint && ((LongPoint) o).x == x && ((LongPoint) o).y == y;
    }

    @Override
    public int hashCode()
    {
        // Long.hashCode XORs the high and low 32 bits, so both halves of each coordinate count in
        // the hash.
        return Long.hashCode(x) * 31 + Long.hashCode(y);
    }

    @Override
    public String toString()
    {
        return "(" + x + ", " + y + ")";
    }

    public final long x;
    public final long y;
}
