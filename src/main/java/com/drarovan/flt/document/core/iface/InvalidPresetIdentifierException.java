package com.drarovan.flt.document.core.iface;

/** An id of a part of a device (as a preset stores it) that is not well formed. */
public class InvalidPresetIdentifierException extends Exception {
    public InvalidPresetIdentifierException(String message) {
        super(message);
    }
}
