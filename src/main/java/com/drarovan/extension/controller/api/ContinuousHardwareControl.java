package com.drarovan.extension.controller.api;

/** A hardware control that moves over a range. */
public interface ContinuousHardwareControl extends HardwareControl
{
}
