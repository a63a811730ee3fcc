package com.drarovan.extension.controller.api;

/** An element of a hardware surface: a control, a light or a text display. */
public interface HardwareElement
{
}
