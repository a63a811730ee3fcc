package com.drarovan.base.serial.json;

/** Thrown when a JSON document holds a member name its class does not know. */
public class UnexpectedIdentifierException extends com.drarovan.base.serial.InvalidDocumentException
{
    public UnexpectedIdentifierException(final String message)
    {
        super(message);
    }
}
