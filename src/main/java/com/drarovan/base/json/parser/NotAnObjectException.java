package com.drarovan.base.json.parser;

/** Thrown when a JSON value is not an object. */
public class NotAnObjectException extends JSONSemanticException
{
    public NotAnObjectException(final String message)
    {
        super(message);
    }
}
