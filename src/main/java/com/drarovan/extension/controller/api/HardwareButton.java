package com.drarovan.extension.controller.api;

/** A hardware button. */
public interface HardwareButton extends HardwareControl
{
}
