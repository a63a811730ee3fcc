package com.drarovan.extension.controller.api;

/** A ranged value an extension can also set, and bind a hardware control to. */
public interface SettableRangedValue extends RangedValue, HardwareBindable
{
   void set(double value);

   void setRaw(double value);

   void inc(double increment);
   void incRaw(double increment);
}
