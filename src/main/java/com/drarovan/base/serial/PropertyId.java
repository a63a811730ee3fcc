package com.drarovan.base.serial;

/** The id of a property of a serialized object. */
public final class PropertyId extends IntId
{
    public PropertyId(final int id)
    {
        super("property", id);
    }
}
