package com.drarovan.extension.controller.api;

/** Something a hardware control can be bound to. */
public interface HardwareBindable
{
}
