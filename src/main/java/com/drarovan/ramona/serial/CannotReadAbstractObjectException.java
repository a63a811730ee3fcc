package com.drarovan.ramona.serial;

/** Thrown when a document names an abstract class for an object. */
public class CannotReadAbstractObjectException extends com.drarovan.base.serial.InvalidDocumentException
{
    public CannotReadAbstractObjectException(final String message)
    {
        super(message);
    }
}
