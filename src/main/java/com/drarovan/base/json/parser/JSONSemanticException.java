package com.drarovan.base.json.parser;

/** Thrown when a JSON value is not what the reader asks for. */
public class JSONSemanticException extends Exception
{
    public JSONSemanticException(final String message)
    {
        super(message);
    }
}
