package com.drarovan.windowing_system;

/** The device an input event came from. */
public enum InputDevice
{
   MOUSE,
   TRACKPAD,
   PEN,
   TOUCH,
   KEYBOARD;

   /** The modifier keys that can be held with input from this device: none with touch, else the keyboard's. */
   public unnamed.ModifierKeys getAvailableModifiers()
   {
      return unnamed.ModifierKeys.fromMask(this == TOUCH ? 0 : unnamed.WindowDecoration.SHIFT
            | unnamed.WindowDecoration.CONTROL | unnamed.WindowDecoration.ALT | unnamed.WindowDecoration.META);
   }
}
