package com.drarovan.base.serial;

/** The key (id) of a property of a serialized object. */
public final class PropertyKey extends IntId
{
    public PropertyKey(final int id)
    {
        super("property", id);
    }
}
