package com.drarovan.base.serial.file;

/** Thrown when a property element read has another type than its property. */
public class IncorrectPropertyElementTypeException extends com.drarovan.base.serial.InvalidDocumentException
{
    public IncorrectPropertyElementTypeException(final String message)
    {
        super(message);
    }
}
