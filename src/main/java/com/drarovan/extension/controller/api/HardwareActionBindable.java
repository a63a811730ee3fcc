package com.drarovan.extension.controller.api;

/** An action a hardware button can be bound to. */
public interface HardwareActionBindable extends HardwareBindable
{
}
