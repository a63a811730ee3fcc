package com.drarovan.base.serial;

/** A field of serialized objects: its name and id. */
public final class SerialField extends NamedId
{
    public SerialField(final String name, final int id)
    {
        super(id, name);
    }

    /** A field known by its id only. */
    public SerialField(final int id)
    {
        this("", id);
    }
}
