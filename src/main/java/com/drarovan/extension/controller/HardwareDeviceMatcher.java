package com.drarovan.extension.controller;

/** Describes a hardware device (other than a MIDI port) an extension needs, e.g. a USB device. */
public abstract class HardwareDeviceMatcher
{
   protected HardwareDeviceMatcher(final String name)
   {
      mName = name;
   }

   public String getName()
   {
      return mName;
   }

   private final String mName;
}
