package com.drarovan.base.serial;

/** An id of the serial format and its name; equal to an id of the same kind with the same id and name. */
public abstract class NamedId
{
    protected NamedId(final int id, final String name)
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
        return o != null && o.getClass() == getClass() && (((NamedId) o).id == id) && ((NamedId) o).name.equals(name);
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
