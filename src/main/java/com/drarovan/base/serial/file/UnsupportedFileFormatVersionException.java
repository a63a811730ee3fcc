package com.drarovan.base.serial.file;

/** Thrown when the file format version of a file is newer than this program reads. */
public class UnsupportedFileFormatVersionException extends com.drarovan.base.serial.InvalidDocumentException
{
    public UnsupportedFileFormatVersionException(final String message)
    {
        super(message);
    }
}
