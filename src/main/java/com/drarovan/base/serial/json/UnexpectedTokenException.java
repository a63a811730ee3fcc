package com.drarovan.base.serial.json;

/** Thrown when a JSON document holds a token where another is needed. */
public class UnexpectedTokenException extends com.drarovan.base.serial.InvalidDocumentException
{
    public UnexpectedTokenException(final String message)
    {
        super(message);
    }
}
