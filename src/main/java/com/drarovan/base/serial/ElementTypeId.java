package com.drarovan.base.serial;

/** The id of a type of element of a serialized document. */
public final class ElementTypeId
{
    public ElementTypeId(final int id)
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
        return o instanceof ElementTypeId && ((ElementTypeId) o).id == id;
    }

    @Override
    public int hashCode()
    {
        return id;
    }

    @Override
    public String toString()
    {
        return "element type " + id;
    }

    private final int id;
}
