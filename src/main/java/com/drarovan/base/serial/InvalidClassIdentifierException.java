package com.drarovan.base.serial;

/** Thrown when A class identifier read names no known class. */
public class InvalidClassIdentifierException extends InvalidDocumentException
{
    public InvalidClassIdentifierException(final String message)
    {
        super(message);
    }
}
