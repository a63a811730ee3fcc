package com.drarovan.ramona.serial;

/**
 * An object handed to a serializer to be written with all it holds.
 */
public final class SerializedObject
{
    public SerializedObject(final Object object)
    {
        this.object = object;
    }

    public Object getObject()
    {
        return object;
    }

    private final Object object;
}
