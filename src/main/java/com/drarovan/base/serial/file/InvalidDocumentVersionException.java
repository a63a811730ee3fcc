package com.drarovan.base.serial.file;

/** Thrown when the version of a document read is not valid. */
public class InvalidDocumentVersionException extends com.drarovan.base.serial.InvalidDocumentException
{
    public InvalidDocumentVersionException(final String message)
    {
        super(message);
    }
}
