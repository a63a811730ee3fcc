package com.drarovan.base.serial.binary;

/** Thrown when a string read names an unknown encoding. */
public class UnknownStringEncodingException extends com.drarovan.base.serial.InvalidDocumentException
{
    public UnknownStringEncodingException(final String message)
    {
        super(message);
    }
}
