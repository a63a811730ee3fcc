package com.drarovan.base.json.parser;

/** Thrown when a JSON value is not a number. */
public class NotANumericValueException extends JSONSemanticException
{
    public NotANumericValueException(final String message)
    {
        super(message);
    }
}
