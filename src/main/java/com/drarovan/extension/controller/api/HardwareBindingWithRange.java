package com.drarovan.extension.controller.api;

/** A binding that maps only part of the control's range. */
public interface HardwareBindingWithRange extends HardwareBinding
{
}
