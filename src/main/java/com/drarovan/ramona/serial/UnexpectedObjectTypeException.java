package com.drarovan.ramona.serial;

/** Thrown when an object read is not of the type its property holds. */
public class UnexpectedObjectTypeException extends com.drarovan.base.serial.InvalidDocumentException
{
    public UnexpectedObjectTypeException(final String message)
    {
        super(message);
    }
}
