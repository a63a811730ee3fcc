/*
 * Checked exception for device id text that cannot be parsed.
 */
package com.drarovan.flt.device;

public class InvalidDeviceIdException extends Exception {
    public InvalidDeviceIdException(String message) {
        super(message);
    }
}
