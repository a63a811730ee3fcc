/*
 * A PluginHostException subtype that carries only a message.
 */
package com.drarovan.flt.library.metadata.reader;

public class PluginHostException2 extends PluginHostException {

    public PluginHostException2(String message) {
        super(message);
    }

}
