package com.drarovan.base.json.parser;

/** Thrown when a JSON value is not a 32 bit integer. */
public class NotAnInt32ValueException extends JSONSemanticException
{
    public NotAnInt32ValueException(final String message)
    {
        super(message);
    }
}
