package com.drarovan.base.geom;

/** The direction along which things are laid out. */
public enum Orientation
{
    HORIZONTAL,
    VERTICAL;

    public static Orientation fromHorizontal(final boolean horizontal)
    {
        return horizontal ? HORIZONTAL : VERTICAL;
    }

    public boolean isHorizontal()
    {
        return this == HORIZONTAL;
    }

    public boolean isVertical()
    {
        return this == VERTICAL;
    }

    /** The orientation at right angles to this one. */
    public Orientation perpendicular()
    {
        return flip();
    }

    /** The size that has the length along this orientation and the other length across it. */
    public Size toSize(final double along, final double across)
    {
        return this == HORIZONTAL ? new Size(along, across) : new Size(across, along);
    }

    /** The other orientation. */
    public Orientation flip()
    {
        return this == HORIZONTAL ? VERTICAL : HORIZONTAL;
    }
}
