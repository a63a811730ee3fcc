package com.drarovan.extension.controller.api;

/** A hardware control with an absolute position, e.g. a knob with end stops or a fader. */
public interface AbsoluteHardwareControl extends ContinuousHardwareControl
{
}
