package com.drarovan.ramona.serial;

/** Thrown when a document names an unknown class. */
public class UnknownClassNameException extends com.drarovan.base.serial.InvalidDocumentException
{
    public UnknownClassNameException(final String message)
    {
        super(message);
    }
}
