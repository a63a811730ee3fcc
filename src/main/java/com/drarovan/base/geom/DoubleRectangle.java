package com.drarovan.base.geom;

/** A rectangle with double coordinates: its left, top, width and height. */
public class DoubleRectangle extends Rectangle
{
    public DoubleRectangle(final double x, final double y, final double width, final double height)
    {
        super(x, y, width, height);
    }

    /** The smallest rectangle of whole points that holds this one. */
    public IntRectangle toIntRectangle()
    {
        // The left and top are floored and the right and bottom ceiled, so the result covers every
        // partly touched point; x 1.5 with width 2 (right edge 3.5) becomes x 1 with width 4 - 1 =
        // 3.
        final int left = (int) Math.floor(x);
        final int top = (int) Math.floor(y);
        return new IntRectangle(left, top, (int) Math.ceil(x + width) - left, (int) Math.ceil(y + height) - top);
    }

    @Override
    public DoubleRectangle intersection(final Rectangle other)
    {
        return super.intersection(other).toDoubleRectangle();
    }

    @Override
    public DoubleRectangle union(final Rectangle other)
    {
        return super.union(other).toDoubleRectangle();
    }

    @Override
    public DoubleRectangle translate(final double dx, final double dy)
    {
        return super.translate(dx, dy).toDoubleRectangle();
    }

    @Override
    public DoubleRectangle inset(final double dx, final double dy)
    {
        return super.inset(dx, dy).toDoubleRectangle();
    }
}
