package com.drarovan.ramona.serial;

/** Thrown when a string read is longer than its property allows. */
public class StringTooLongException extends com.drarovan.base.serial.InvalidDocumentException
{
    public StringTooLongException(final String message)
    {
        super(message);
    }
}
