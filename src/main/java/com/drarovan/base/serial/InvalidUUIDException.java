package com.drarovan.base.serial;

/** Thrown when A UUID read is malformed. */
public class InvalidUUIDException extends InvalidDocumentException
{
    public InvalidUUIDException(final String message)
    {
        super(message);
    }
}
