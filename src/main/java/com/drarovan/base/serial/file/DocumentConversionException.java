package com.drarovan.base.serial.file;

/** Thrown when a document cannot be converted from its version to the current one. */
public class DocumentConversionException extends com.drarovan.base.serial.InvalidDocumentException
{
    public DocumentConversionException(final String message)
    {
        super(message);
    }
}
