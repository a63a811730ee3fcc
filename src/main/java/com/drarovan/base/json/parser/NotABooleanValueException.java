package com.drarovan.base.json.parser;

/** Thrown when a JSON value is not true or false. */
public class NotABooleanValueException extends JSONSemanticException
{
    public NotABooleanValueException(final String message)
    {
        super(message);
    }
}
