/*
 * Receives window properties as named strings or byte arrays, and can clear them all.
 */
package com.drarovan.mac_windowing_system;

interface WindowPropertySink {
    void setStringProperty(String aName, String aValue);

    void setBinaryProperty(String aName, byte[] anArray);

    void clearProperties();
}
