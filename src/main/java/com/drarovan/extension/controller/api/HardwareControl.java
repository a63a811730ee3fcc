package com.drarovan.extension.controller.api;

/** A hardware control. */
public interface HardwareControl extends HardwareElement
{
}
