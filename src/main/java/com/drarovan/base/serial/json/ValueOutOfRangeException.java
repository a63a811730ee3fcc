package com.drarovan.base.serial.json;

/** Thrown when a number read is out of the range of its field. */
public class ValueOutOfRangeException extends com.drarovan.base.serial.InvalidDocumentException
{
    public ValueOutOfRangeException(final String message)
    {
        super(message);
    }
}
