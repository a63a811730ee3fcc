package com.drarovan.base.serial.binary;

/** Thrown when a value read has an unknown type tag. */
public class UnknownTypeIdentifierException extends com.drarovan.base.serial.InvalidDocumentException
{
    public UnknownTypeIdentifierException(final String message)
    {
        super(message);
    }
}
