package com.drarovan.base.serial;

/** A number that identifies something of the serial format; equal to an id of the same kind with the same number. */
public abstract class IntId
{
    protected IntId(final String kind, final int id)
    {
        this.kind = kind;
        this.id   = id;
    }

    public int getId()
    {
        return id;
    }

    @Override
    public boolean equals(final Object o)
    {
        return o != null && o.getClass() == getClass() && ((IntId) o).id == id;
    }

    @Override
    public int hashCode()
    {
        return id;
    }

    @Override
    public String toString()
    {
        return kind + " " + id;
    }

    private final String kind;
    private final int    id;
}
