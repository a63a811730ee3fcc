package com.drarovan.base.serial.file;

/** Thrown when a meta data value the format needs is missing. */
public class MissingMetaDataValueException extends com.drarovan.base.serial.InvalidDocumentException
{
    public MissingMetaDataValueException(final String message)
    {
        super(message);
    }
}
