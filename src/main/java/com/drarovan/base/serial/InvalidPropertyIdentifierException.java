package com.drarovan.base.serial;

/** Thrown when A property identifier read names no property of its class. */
public class InvalidPropertyIdentifierException extends InvalidDocumentException
{
    public InvalidPropertyIdentifierException(final String message)
    {
        super(message);
    }
}
