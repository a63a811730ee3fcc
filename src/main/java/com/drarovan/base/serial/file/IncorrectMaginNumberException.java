package com.drarovan.base.serial.file;

/** Thrown when a file does not start with the magic number of its format. */
public class IncorrectMaginNumberException extends com.drarovan.base.serial.InvalidDocumentException
{
    public IncorrectMaginNumberException(final String message)
    {
        super(message);
    }
}
