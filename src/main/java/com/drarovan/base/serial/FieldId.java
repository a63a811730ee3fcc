package com.drarovan.base.serial;

/** A field of a serialized type: its name and id. */
public final class FieldId extends NamedId
{
    public FieldId(final String name, final int id)
    {
        super(id, name);
    }
}
