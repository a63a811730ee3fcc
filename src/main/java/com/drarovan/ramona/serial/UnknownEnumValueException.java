package com.drarovan.ramona.serial;

/** Thrown when a document names an unknown value of an enumeration. */
public class UnknownEnumValueException extends com.drarovan.base.serial.InvalidDocumentException
{
    public UnknownEnumValueException(final String message)
    {
        super(message);
    }
}
