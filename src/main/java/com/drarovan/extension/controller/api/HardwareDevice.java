package com.drarovan.extension.controller.api;

/** A hardware device (other than a MIDI port) an extension uses. */
public interface HardwareDevice
{
}
