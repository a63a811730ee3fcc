package com.drarovan.extension.controller.api;

/** A boolean value an extension can also set. */
public interface SettableBooleanValue extends BooleanValue
{
   void set(boolean value);

   void toggle();
}
