package com.drarovan.base.serial.file;

/** Thrown when a property element the class needs is missing. */
public class MissingPropertyElementException extends com.drarovan.base.serial.InvalidDocumentException
{
    public MissingPropertyElementException(final String message)
    {
        super(message);
    }
}
