package com.drarovan.base.serial;

/** The id of a property of a serialized object. */
public final class PropertyId
{
    public PropertyId(final int id)
    {
        this.id = id;
    }

    public int getId()
    {
        return id;
    }

    @Override
    public boolean equals(final Object o)
    {
        return o instanceof PropertyId && ((PropertyId) o).id == id;
    }

    @Override
    public int hashCode()
    {
        return id;
    }

    @Override
    public String toString()
    {
        return "property " + id;
    }

    private final int id;
}
