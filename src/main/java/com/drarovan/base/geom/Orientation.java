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

    /** The other orientation. */
    public Orientation flip()
    {
        return this == HORIZONTAL ? VERTICAL : HORIZONTAL;
    }
}
