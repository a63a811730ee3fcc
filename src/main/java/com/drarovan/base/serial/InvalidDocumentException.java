package com.drarovan.base.serial;

/** Thrown when a document read does not hold what it should. */
public class InvalidDocumentException extends SerializationException
{
    public InvalidDocumentException(final String message)
    {
        super(message);
    }
}
