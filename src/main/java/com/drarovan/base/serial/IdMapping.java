package com.drarovan.base.serial;

/** The id a class of a document has, and its name. */
public final class IdMapping
{
    public IdMapping(final int id, final String name)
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
        return o instanceof IdMapping && (((IdMapping) o).id == id) && ((IdMapping) o).name.equals(name);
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
