package com.drarovan.base.serial;

/** The key (id) of a property of a serialized object. */
public final class PropertyKey
{
    public PropertyKey(final int id)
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
        return o instanceof PropertyKey && ((PropertyKey) o).id == id;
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
