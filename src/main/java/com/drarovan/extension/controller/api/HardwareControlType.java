package com.drarovan.extension.controller.api;

/** The kind of a continuous hardware control. */
public enum HardwareControlType
{
   KNOB,
   SLIDER,
   ENCODER
}
