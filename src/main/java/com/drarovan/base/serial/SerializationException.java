package com.drarovan.base.serial;

/** Thrown when an object or document cannot be read or written. */
public class SerializationException extends Exception
{
    public SerializationException(final String message)
    {
        super(message);
    }
}
