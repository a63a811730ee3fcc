package com.drarovan.base.json.parser;

/** Thrown when JSON text does not have the structure of a JSON value. */
public class JSONParserException extends Exception
{
    public JSONParserException(final String message)
    {
        super(message);
    }
}
