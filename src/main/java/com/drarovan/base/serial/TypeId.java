package com.drarovan.base.serial;

/** A serialized type: its id and name. */
public final class TypeId extends NamedId
{
    public TypeId(final int id, final String name)
    {
        super(id, name);
    }
}
