package com.drarovan.base.serial.file;

/** Thrown when the header of a file read is malformed. */
public class InvalidFileHeaderException extends com.drarovan.base.serial.InvalidDocumentException
{
    public InvalidFileHeaderException(final String message)
    {
        super(message);
    }
}
