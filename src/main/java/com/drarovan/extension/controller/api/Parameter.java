package com.drarovan.extension.controller.api;

/** A parameter of a device or a mixer channel. */
public interface Parameter extends SettableRangedValue, ObjectProxy, HardwareBindable
{
}
