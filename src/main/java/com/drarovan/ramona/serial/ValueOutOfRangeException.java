package com.drarovan.ramona.serial;

/** Thrown when a value read is out of the range of its property. */
public class ValueOutOfRangeException extends com.drarovan.base.serial.InvalidDocumentException
{
    public ValueOutOfRangeException(final String message)
    {
        super(message);
    }
}
