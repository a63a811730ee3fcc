package com.drarovan.base.serial;

/** Thrown when A value read cannot be converted to the type of its field. */
public class CannotConvertTypeException extends InvalidDocumentException
{
    public CannotConvertTypeException(final String message)
    {
        super(message);
    }
}
