package com.drarovan.base.serial;

/** A class of serialized objects: its id and name. */
public final class SerialClass
{
    public SerialClass(final int id, final String name)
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
        return o instanceof SerialClass && (((SerialClass) o).id == id) && ((SerialClass) o).name.equals(name);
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
