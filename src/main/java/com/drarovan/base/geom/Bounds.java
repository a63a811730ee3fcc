package com.drarovan.base.geom;

/** The bounds of an area, as the windowing code names a {@link DoubleRectangle}. */
public class Bounds extends DoubleRectangle
{
    public Bounds(final double x, final double y, final double width, final double height)
    {
        super(x, y, width, height);
    }
}
