package com.drarovan.ramona.serial;

/** Thrown when a document names an unknown class id. */
public class UnknownClassIDException extends com.drarovan.base.serial.InvalidDocumentException
{
    public UnknownClassIDException(final String message)
    {
        super(message);
    }
}
