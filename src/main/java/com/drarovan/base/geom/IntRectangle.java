/*
 * An immutable integer rectangle stored as left, top, width and height. The right and bottom are
 * computed as sums, and getStart and getLength give the horizontal or vertical extent, so layout
 * code can work along either Orientation.
 */
package com.drarovan.base.geom;

/** A rectangle with integer coordinates: its left, top, width and height. */
public final class IntRectangle
{
    public IntRectangle(final int x, final int y, final int width, final int height)
    {
        this.x      = x;
        this.y      = y;
        this.width  = width;
        this.height = height;
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public int getRight()
    {
        // One past the last column: x 2 with width 3 covers 2, 3 and 4 and returns 5.
        return x + width;
    }

    public int getBottom()
    {
        return y + height;
    }

    /** The left or top, along the orientation. */
    public int getStart(final Orientation orientation)
    {
        // Any value other than HORIZONTAL, null included, takes the vertical extent; getLength
        // below works the same way.
        return orientation == Orientation.HORIZONTAL ? x : y;
    }

    /** The width or height, along the orientation. */
    public int getLength(final Orientation orientation)
    {
        return orientation == Orientation.HORIZONTAL ? width : height;
    }

    public boolean isEmpty()
    {
        // A zero or negative width or height counts as empty, so a rectangle 5 wide and 0 high
        // holds no points.
        return width <= 0 || height <= 0;
    }

    @Override
    public boolean equals(final Object o)
    {
        if (!(o instanceof IntRectangle))
        {
            return false;
        }
        final IntRectangle r = (IntRectangle) o;
        return r.x == x && r.y == y && r.width == width && r.height == height;
    }

    @Override
    public int hashCode()
    {
        // Objects.hash boxes the four fields into a new array on each call.
        return java.util.Objects.hash(x, y, width, height);
    }

    @Override
    public String toString()
    {
        return "[" + x + ", " + y + ", " + width + " x " + height + "]";
    }

    public final int x;
    public final int y;
    public final int width;
    public final int height;
}
