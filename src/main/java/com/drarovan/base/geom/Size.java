/*
 * An immutable width and height. One shared instance with both values at positive infinity stands
 * for a size with no limit, and isUnbounded tests for it.
 */
package com.drarovan.base.geom;

/** A width and a height; an unbounded size has both infinite. */
public final class Size
{
    public Size(final double width, final double height)
    {
        this.width  = width;
        this.height = height;
    }

    /** The size without bounds. */
    public static Size unbounded()
    {
        return UNBOUNDED;
    }

    public double getWidth()
    {
        return width;
    }

    public double getHeight()
    {
        return height;
    }

    public boolean isUnbounded()
    {
        // Both values must be infinite, of either sign, so a size whose width alone is infinite is
        // not unbounded.
        return Double.isInfinite(width) && Double.isInfinite(height);
    }

    @Override
    public boolean equals(final Object o)
    {
        // Values are compared with ==, so any new Size of two positive infinities equals the
        // shared unbounded instance.
        return o instanceof Size && ((Size) o).width == width && ((Size) o).height == height;
    }

    @Override
    public int hashCode()
    {
        return Double.hashCode(width) * 31 + Double.hashCode(height);
    }

    @Override
    public String toString()
    {
        return width + " x " + height;
    }

    /**
     * Created once and returned by every call to unbounded().
     */
    private static final Size UNBOUNDED = new Size(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);

    public final double width;
    public final double height;
}
