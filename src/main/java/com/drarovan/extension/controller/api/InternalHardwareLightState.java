package com.drarovan.extension.controller.api;

/** The state of a hardware light as the extension computed it. */
public interface InternalHardwareLightState
{
   /** How the light shows this state. */
   HardwareLightVisualState getVisualState();
}
