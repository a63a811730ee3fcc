package com.drarovan.base.serial.file;

/** Thrown when an object reference read points to no object of the document. */
public class BadObjectReferenceException extends com.drarovan.base.serial.InvalidDocumentException
{
    public BadObjectReferenceException(final String message)
    {
        super(message);
    }
}
