package com.drarovan.base.json.parser;

/** Thrown when a JSON value is not an array. */
public class NotAnArrayException extends JSONSemanticException
{
    public NotAnArrayException(final String message)
    {
        super(message);
    }
}
