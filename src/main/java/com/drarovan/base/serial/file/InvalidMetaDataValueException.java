package com.drarovan.base.serial.file;

/** Thrown when a meta data value read is malformed. */
public class InvalidMetaDataValueException extends com.drarovan.base.serial.InvalidDocumentException
{
    public InvalidMetaDataValueException(final String message)
    {
        super(message);
    }
}
