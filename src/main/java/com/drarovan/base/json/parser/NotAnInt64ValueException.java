package com.drarovan.base.json.parser;

/** Thrown when a JSON value is not a 64 bit integer. */
public class NotAnInt64ValueException extends JSONSemanticException
{
    public NotAnInt64ValueException(final String message)
    {
        super(message);
    }
}
