package com.drarovan.base.serial.file;

/** Thrown when a meta data value names an unknown class. */
public class InvalidMetaDataClassNameException extends com.drarovan.base.serial.InvalidDocumentException
{
    public InvalidMetaDataClassNameException(final String message)
    {
        super(message);
    }
}
