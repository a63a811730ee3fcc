package com.drarovan.mac_windowing_system;

/** Writes clipboard data to a macOS pasteboard, by pasteboard type. */
interface PasteboardWriter extends WindowPropertySink {

    default void writeText(final String type, final String text) {
        setStringProperty(type, text);
    }

    default void writeData(final String type, final byte[] data) {
        setBinaryProperty(type, data);
    }

    /** Marks the pasteboard as holding the program's own (internal) content only. */
    default void writeInternalFormat() {
        clearProperties();
    }
}
