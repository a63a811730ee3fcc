/*
 * Base of devices: enabled and state are child elements, and the parameters list starts empty and
 * is written inside a <Parameters> element.
 */
package com.drarovan.dawproject.device;

import com.drarovan.dawproject.BoolParameter;
import com.drarovan.dawproject.FileReference;
import com.drarovan.dawproject.Nameable;

import java.util.ArrayList;
import java.util.List;

public class Device extends Nameable {
    public BoolParameter enabled;
    public FileReference state;
    public String deviceID;
    public List parameters = new ArrayList();
}
