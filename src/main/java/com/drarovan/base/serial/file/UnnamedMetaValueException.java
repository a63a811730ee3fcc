package com.drarovan.base.serial.file;

/** Thrown when a meta data value read has no name. */
public class UnnamedMetaValueException extends com.drarovan.base.serial.InvalidDocumentException
{
    public UnnamedMetaValueException(final String message)
    {
        super(message);
    }
}
