/*
 * The four corners of a rectangle, with tests that tell the top corners from the bottom ones and
 * the left from the right.
 */
package com.drarovan.base.geom;

/** A corner of a rectangle. */
public enum Corner
{
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT;

    public boolean isTop()
    {
        return this == TOP_LEFT || this == TOP_RIGHT;
    }

    public boolean isLeft()
    {
        return this == TOP_LEFT || this == BOTTOM_LEFT;
    }
}
