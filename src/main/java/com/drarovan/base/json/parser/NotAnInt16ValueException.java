package com.drarovan.base.json.parser;

/** Thrown when a JSON value is not an integer from -32768 to 65535. */
public class NotAnInt16ValueException extends JSONSemanticException
{
    public NotAnInt16ValueException(final String message)
    {
        super(message);
    }
}
