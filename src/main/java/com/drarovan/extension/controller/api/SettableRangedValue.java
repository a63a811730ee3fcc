package com.drarovan.extension.controller.api;

/** A ranged value an extension can also set. */
public interface SettableRangedValue extends RangedValue
{
   void set(double value);

   void setRaw(double value);

   void inc(double increment);
   void incRaw(double increment);
}
