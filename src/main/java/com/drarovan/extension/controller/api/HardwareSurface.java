package com.drarovan.extension.controller.api;

/** The controls of a controller's hardware, as an extension describes them (see {@link ControllerHost#createHardwareSurface}). */
public interface HardwareSurface
{
   /** A knob with end stops, told apart by its id. */
   AbsoluteHardwareControl createAbsoluteHardwareKnob(String id);
}
