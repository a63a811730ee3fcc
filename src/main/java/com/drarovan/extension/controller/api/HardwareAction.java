package com.drarovan.extension.controller.api;

/** An action of a hardware button, e.g. pressed or released. */
public interface HardwareAction
{
}
