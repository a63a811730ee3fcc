/*
 * Plugin host failure for an unsupported architecture; it carries only a message.
 */
package com.drarovan.flt.library.metadata.reader;

public class UnsupportedArchitectureException extends PluginHostException {
    public UnsupportedArchitectureException(String message) {
        super(message);
    }
}
