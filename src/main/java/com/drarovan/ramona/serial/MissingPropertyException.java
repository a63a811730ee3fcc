package com.drarovan.ramona.serial;

/** Thrown when a property the class needs is missing from the document. */
public class MissingPropertyException extends com.drarovan.base.serial.InvalidDocumentException
{
    public MissingPropertyException(final String message)
    {
        super(message);
    }
}
