package com.drarovan.ramona.serial;

/** Thrown when a string read is shorter than its property allows. */
public class StringTooShortException extends com.drarovan.base.serial.InvalidDocumentException
{
    public StringTooShortException(final String message)
    {
        super(message);
    }
}
