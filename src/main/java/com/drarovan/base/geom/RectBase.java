package com.drarovan.base.geom;

/** A range of integer values from a minimum to a maximum, both included. */
public final class RectBase
{
    public RectBase(final int min, final int max)
    {
        this.min = min;
        this.max = max;
    }

    public int getMin()
    {
        return min;
    }

    public int getMax()
    {
        return max;
    }

    public boolean isEmpty()
    {
        return max < min;
    }

    @Override
    public String toString()
    {
        return "[" + min + ", " + max + "]";
    }

    private final int min;
    private final int max;
}
