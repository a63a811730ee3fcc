package com.drarovan.base.geom;

/** A {@link DoubleRectangle} under the name the render strategies use, with the whole pixels it covers. */
public class Rect extends DoubleRectangle
{
    public Rect(final double x, final double y, final double width, final double height)
    {
        super(x, y, width, height);
    }

    public int getIntX()
    {
        return (int) Math.floor(x);
    }

    public int getIntY()
    {
        return (int) Math.floor(y);
    }

    public int getIntWidth()
    {
        return (int) Math.ceil(x + width) - getIntX();
    }

    public int getIntHeight()
    {
        return (int) Math.ceil(y + height) - getIntY();
    }
}
