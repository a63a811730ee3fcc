package com.drarovan.base.json.parser;

/** Thrown when a JSON value is not a string. */
public class NotAStringValueException extends JSONSemanticException
{
    public NotAStringValueException(final String message)
    {
        super(message);
    }
}
