package com.drarovan.base.geom;

/** A rectangle with double coordinates: its left, top, width and height. */
public class DoubleRectangle extends Rectangle
{
    public DoubleRectangle(final double x, final double y, final double width, final double height)
    {
        super(x, y, width, height);
        this.x      = x;
        this.y      = y;
        this.width  = width;
        this.height = height;
    }

    public double getX()
    {
        return x;
    }

    public double getY()
    {
        return y;
    }

    public double getWidth()
    {
        return width;
    }

    public double getHeight()
    {
        return height;
    }

    public double getLeft()
    {
        return x;
    }

    public double getTop()
    {
        return y;
    }

    public double getRight()
    {
        return x + width;
    }

    public double getBottom()
    {
        return y + height;
    }

    public double getCenterX()
    {
        return x + width / 2;
    }

    public double getCenterY()
    {
        return y + height / 2;
    }

    public boolean isEmpty()
    {
        return width <= 0 || height <= 0;
    }

    /** The smallest rectangle of whole points that holds this one. */
    public IntRectangle toIntRectangle()
    {
        final int left = (int) Math.floor(x);
        final int top = (int) Math.floor(y);
        return new IntRectangle(left, top, (int) Math.ceil(x + width) - left, (int) Math.ceil(y + height) - top);
    }

    public boolean contains(final double px, final double py)
    {
        return px >= x && py >= y && px < x + width && py < y + height;
    }

    public boolean intersects(final DoubleRectangle other)
    {
        return other.x < x + width && x < other.x + other.width && other.y < y + height && y < other.y + other.height;
    }

    /** The rectangle both this and the other cover; empty when they do not meet. */
    public DoubleRectangle intersection(final DoubleRectangle other)
    {
        final double left   = Math.max(x, other.x);
        final double top    = Math.max(y, other.y);
        final double right  = Math.min(x + width, other.x + other.width);
        final double bottom = Math.min(y + height, other.y + other.height);
        return new DoubleRectangle(left, top, Math.max(0, right - left), Math.max(0, bottom - top));
    }

    /** The smallest rectangle that covers this and the other. */
    public DoubleRectangle union(final DoubleRectangle other)
    {
        final double left = Math.min(x, other.x);
        final double top  = Math.min(y, other.y);
        return new DoubleRectangle(left, top, Math.max(x + width, other.x + other.width) - left,
            Math.max(y + height, other.y + other.height) - top);
    }

    public DoubleRectangle translate(final double dx, final double dy)
    {
        return new DoubleRectangle(x + dx, y + dy, width, height);
    }

    public DoubleRectangle inset(final double dx, final double dy)
    {
        return new DoubleRectangle(x + dx, y + dy, width - 2 * dx, height - 2 * dy);
    }

    @Override
    public boolean equals(final Object o)
    {
        if (!(o instanceof DoubleRectangle))
        {
            return false;
        }
        final DoubleRectangle r = (DoubleRectangle) o;
        return r.x == x && r.y == y && r.width == width && r.height == height;
    }

    @Override
    public int hashCode()
    {
        return java.util.Objects.hash(x, y, width, height);
    }

    @Override
    public String toString()
    {
        return "[" + x + ", " + y + ", " + width + " x " + height + "]";
    }

    public final double x;
    public final double y;
    public final double width;
    public final double height;
}
