package com.drarovan.base.serial;

/** A class of serialized objects: its id and name. */
public final class SerialClass extends NamedId
{
    public SerialClass(final int id, final String name)
    {
        super(id, name);
    }
}
