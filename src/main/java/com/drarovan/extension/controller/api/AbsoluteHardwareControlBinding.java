package com.drarovan.extension.controller.api;

/** Binds an absolute hardware control to a value. */
public interface AbsoluteHardwareControlBinding extends HardwareBindingWithRange
{
}
