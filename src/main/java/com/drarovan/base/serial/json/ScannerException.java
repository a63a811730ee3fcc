package com.drarovan.base.serial.json;

/** Thrown when JSON text of a document holds a character that starts no token. */
public class ScannerException extends com.drarovan.base.serial.InvalidDocumentException
{
    public ScannerException(final String message)
    {
        super(message);
    }
}
