/*
 * A device that adds a uuid text attribute.
 */
package com.drarovan.dawproject.device;

public class BuiltinDevice extends Device {
    public String uuid;
}
