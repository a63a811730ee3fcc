package com.drarovan.base.sound;

/**
 * Thrown when a text is not a pitch name such as "C3" or "F#-1".
 */
public class InvalidMIDIPitchNameException extends Exception {
    public InvalidMIDIPitchNameException(String message) {
        super(message);
    }
}
