package com.drarovan.base.serial;

/** The id a class of a document has, and its name. */
public final class ClassIdMapping
{
    public ClassIdMapping(final int id, final String name)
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
        return o instanceof ClassIdMapping && (((ClassIdMapping) o).id == id) && ((ClassIdMapping) o).name.equals(name);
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
