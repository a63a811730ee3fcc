package com.drarovan.base.json.parser;

/** Thrown when a JSON object has no member with the name asked for. */
public class ValueNotFoundException extends JSONSemanticException
{
    public ValueNotFoundException(final String message)
    {
        super(message);
    }
}
