package com.drarovan.base.serial;

/** The id of a type of element of a serialized document. */
public final class ElementTypeId extends IntId
{
    public ElementTypeId(final int id)
    {
        super("element type", id);
    }
}
