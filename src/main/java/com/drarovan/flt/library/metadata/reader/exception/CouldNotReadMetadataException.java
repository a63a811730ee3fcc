package com.drarovan.flt.library.metadata.reader.exception;

/** A metadata reader could not read a file. */
public class CouldNotReadMetadataException extends Exception {
    public CouldNotReadMetadataException(String message) {
        super(message);
    }

    public CouldNotReadMetadataException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
