package com.drarovan.windowing_system;

/** The device an input event came from. */
public enum InputDevice
{
   MOUSE,
   TRACKPAD,
   PEN,
   TOUCH,
   KEYBOARD
}
