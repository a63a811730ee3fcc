package com.drarovan.base.json.parser;

/** Thrown when a JSON value is not an integer from -128 to 255. */
public class NotAByteValueException extends JSONSemanticException
{
    public NotAByteValueException(final String message)
    {
        super(message);
    }
}
