package com.drarovan.ramona.serial;

/** Thrown when a document holds null for a property that does not allow it. */
public class NullValueNotAllowedException extends com.drarovan.base.serial.InvalidDocumentException
{
    public NullValueNotAllowedException(final String message)
    {
        super(message);
    }
}
