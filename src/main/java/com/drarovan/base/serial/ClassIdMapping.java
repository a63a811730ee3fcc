package com.drarovan.base.serial;

/** The id a class of a document has, and its name. */
public final class ClassIdMapping extends NamedId
{
    public ClassIdMapping(final int id, final String name)
    {
        super(id, name);
    }
}
