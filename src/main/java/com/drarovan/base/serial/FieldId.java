package com.drarovan.base.serial;

/** A field of a serialized type: its name and id. */
public final class FieldId
{
    public FieldId(final String name, final int id)
    {
        this.id   = id;
        this.name = name;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    @Override
    public boolean equals(final Object o)
    {
        return o instanceof FieldId && (((FieldId) o).id == id) && ((FieldId) o).name.equals(name);
    }

    @Override
    public int hashCode()
    {
        return id * 31 + name.hashCode();
    }

    @Override
    public String toString()
    {
        return name + " (" + id + ")";
    }

    private final int    id;
    private final String name;
}
