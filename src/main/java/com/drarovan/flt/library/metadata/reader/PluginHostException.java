/*
 * Checked exception for plugin host failures, with an optional underlying cause.
 */
package com.drarovan.flt.library.metadata.reader;

public class PluginHostException extends Exception {
    public PluginHostException(String message) {
        super(message);
    }

    public PluginHostException(String text, Throwable cause) {
        super(text, cause);
    }
}
