package com.drarovan.base.serial;

/** The id a class of a document has, and its name. */
public final class IdMapping extends NamedId
{
    public IdMapping(final int id, final String name)
    {
        super(id, name);
    }
}
