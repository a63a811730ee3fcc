package com.drarovan.base.serial.file;

/** Thrown when a file names an unknown serialization format. */
public class UnknownSerializationFormatException extends com.drarovan.base.serial.InvalidDocumentException
{
    public UnknownSerializationFormatException(final String message)
    {
        super(message);
    }
}
