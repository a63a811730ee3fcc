package com.drarovan.base.serial.json;

/** Thrown when a JSON value names an unknown type. */
public class UnknownTypeIdentifierException extends com.drarovan.base.serial.InvalidDocumentException
{
    public UnknownTypeIdentifierException(final String message)
    {
        super(message);
    }
}
