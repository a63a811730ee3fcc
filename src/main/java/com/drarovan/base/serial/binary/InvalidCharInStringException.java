package com.drarovan.base.serial.binary;

/** Thrown when a string read holds a character its encoding does not allow. */
public class InvalidCharInStringException extends com.drarovan.base.serial.InvalidDocumentException
{
    public InvalidCharInStringException(final String message)
    {
        super(message);
    }
}
