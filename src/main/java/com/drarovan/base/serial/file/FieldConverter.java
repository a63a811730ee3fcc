package com.drarovan.base.serial.file;

import unnamed.SerialObject;

/** Brings one field of an object read in an older layout to the current layout. */
public interface FieldConverter
{
    void apply(SerialObject object);
}
