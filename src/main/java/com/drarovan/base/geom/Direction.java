package com.drarovan.base.geom;

/** A direction along an axis: forward (growing values) or backward. */
public enum Direction
{
    FORWARD,
    BACKWARD;

    public boolean isForward()
    {
        return this == FORWARD;
    }

    public boolean isBackward()
    {
        return this == BACKWARD;
    }

    public Direction reverse()
    {
        return this == FORWARD ? BACKWARD : FORWARD;
    }
}
