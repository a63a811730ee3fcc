package com.drarovan.extension.controller.api;

/** Binds a relative hardware control to a ranged value. */
public interface RelativeHardwareControlToRangedValueBinding extends HardwareBindingWithRange
{
}
