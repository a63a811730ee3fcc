package com.drarovan.base.serial;

/** A field of serialized objects: its name and id. */
public final class SerialField
{
    public SerialField(final String name, final int id)
    {
        this.id   = id;
        this.name = name;
    }

    /** A field known by its id only. */
    public SerialField(final int id)
    {
        this("", id);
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
        return o instanceof SerialField && (((SerialField) o).id == id) && ((SerialField) o).name.equals(name);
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
