/*
 * A device with classId and subId texts and a sourceFile child element.
 */
package com.drarovan.dawproject.device;

import com.drarovan.dawproject.FileReference;

public class Plugin extends Device {
    public String classId;
    public String subId;
    public FileReference sourceFile;
}
