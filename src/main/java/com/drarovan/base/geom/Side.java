/*
 * The four sides of a rectangle, each with the orientation it runs along and the side facing it.
 */
package com.drarovan.base.geom;

/** A side of a rectangle. */
public enum Side
{
    TOP,
    BOTTOM,
    LEFT,
    RIGHT;

    public Orientation getOrientation()
    {
        return this == TOP || this == BOTTOM ? Orientation.HORIZONTAL : Orientation.VERTICAL;
    }

    public Side opposite()
    {
        switch (this)
        {
            case TOP:    return BOTTOM;
            case BOTTOM: return TOP;
            case LEFT:   return RIGHT;
            // The default branch handles RIGHT, the only value not listed above.
            default:     return LEFT;
        }
    }
}
